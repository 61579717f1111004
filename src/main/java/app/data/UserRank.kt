/*
 * One user's rank with their totals; unlike LeaderboardEntry, userId here may be null.
 */
package app.data

data class UserRank(
    val rank: Int,
    val userId: String?,
    val totalSeconds: Long,
    val sessionCount: Long,
    val username: String,
    val avatarId: Int
)
