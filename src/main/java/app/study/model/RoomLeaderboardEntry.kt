/*
 * One ranked leaderboard row, with weekly and total durations kept in seconds.
 */
package app.study.model

data class RoomLeaderboardEntry(
    val rank: Int,
    val userId: String,
    val username: String?,
    val fullName: String?,
    val weekSeconds: Long,
    val totalSeconds: Long,
    val avatarId: Int,
)
