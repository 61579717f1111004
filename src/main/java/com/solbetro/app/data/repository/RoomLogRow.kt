/*
 * Holds one serialized room log entry; log_id and user_id are required, and the other columns
 * default to null when absent.
 */
package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solbetro.app.data.repository.RoomRepositoryImpl.RoomLogRow")
data class RoomLogRow(
    @SerialName("log_id") val logId: String,
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    val action: String? = null,
    val detail: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
