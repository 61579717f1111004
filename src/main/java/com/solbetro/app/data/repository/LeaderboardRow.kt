/*
 * Decodes one leaderboard row from snake_case JSON keys and maps it to a LeaderboardEntry,
 * narrowing rank from Long to Int and turning null names into empty strings.
 */
package com.solbetro.app.data.repository

import app.data.LeaderboardEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solbetro.app.data.repository.LeaderboardRepositoryImpl.LeaderboardRow")
data class LeaderboardRow(
    val rank: Long,
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("total_seconds") val totalSeconds: Long,
    @SerialName("session_count") val sessionCount: Long,
    @SerialName("avatar_url") val avatarUrl: String? = null,
) {
    /**
     * The avatar URL is read as a number: "7" gives avatarId 7, while null, "abc" or "12" all fall
     * back to 0.
     */
    fun toDomain() = LeaderboardEntry(
        rank = rank.toInt(),
        userId = userId,
        username = username ?: "",
        fullName = fullName ?: "",
        totalSeconds = totalSeconds,
        sessionCount = sessionCount,
        avatarId = avatarUrl?.toIntOrNull()?.takeIf { it in 1..10 } ?: 0,
    )
}
