package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A subject row as the server stores it; timestamps are only sent when set. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SubjectDto(
    @SerialName("id") val id: String,
    @SerialName("user_id") val userId: String,
    val name: String,
    val icon: String = "📖",
    val color: Long = 0,
    @SerialName("target_hours") val targetHours: Int = 0,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null
)
