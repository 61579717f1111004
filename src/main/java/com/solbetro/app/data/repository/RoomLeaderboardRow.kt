/*
 * Maps a serialized leaderboard row into a RoomLeaderboardEntry, with snake_case keys bound
 * through SerialName, and replaces each missing nullable column with a non-null default.
 */
package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.study.model.RoomLeaderboardEntry

@Serializable
@SerialName("com.solbetro.app.data.repository.RoomRepositoryImpl.RoomLeaderboardRow")
data class RoomLeaderboardRow(
    val rank: Long,
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("week_seconds") val weekSeconds: Long? = null,
    @SerialName("total_seconds") val totalSeconds: Long? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null
) {
    /**
     * For example, avatar_url "7" gives avatarId 7, while "12", "abc" or null each give 0.
     */
    fun toLeaderboardEntry(): RoomLeaderboardEntry {
        // The avatar column holds a numeric avatar id; anything outside 1..10 falls back to 0
        val avatar = avatarUrl
            ?.toIntOrNull()
            ?.takeIf { it in 1..10 } ?: 0
        // A missing username or full name becomes an empty string, missing second counts become
        // 0L, and rank is narrowed from Long to Int.
        return RoomLeaderboardEntry(
            rank = rank.toInt(),
            userId = userId,
            username = username.orEmpty(),
            fullName = fullName.orEmpty(),
            weekSeconds = weekSeconds ?: 0L,
            totalSeconds = totalSeconds ?: 0L,
            avatarId = avatar
        )
    }
}
