/*
 * Weekly and monthly leaderboards capped at limit entries, and the user's rank, each wrapped in
 * Result.
 */
package app.data

interface LeaderboardRepository {
    suspend fun getMonthlyLeaderboard(limit: Int): Result<List<LeaderboardEntry>>
    suspend fun getWeeklyLeaderboard(limit: Int): Result<List<LeaderboardEntry>>
    suspend fun getUserRank(): Result<UserRank>
    suspend fun getUserRankMonthly(): Result<UserRank>
}
