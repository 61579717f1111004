/*
 * One leaderboard row: rank, user identity, total seconds, session count and avatar id.
 */
package app.data

data class LeaderboardEntry(
    val rank: Int,
    val userId: String,
    val username: String,
    val fullName: String,
    val totalSeconds: Long,
    val sessionCount: Long,
    val avatarId: Int
)
