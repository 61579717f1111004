package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs rank, total_seconds and session_count; an absent user_id, username or avatar_url
 * decodes as null.
 */
@Serializable
@SerialName("com.solbetro.app.data.repository.LeaderboardRepositoryImpl.UserRankRow")
data class UserRankRow(
    val rank: Long,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("total_seconds") val totalSeconds: Long,
    @SerialName("session_count") val sessionCount: Long,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null
)
