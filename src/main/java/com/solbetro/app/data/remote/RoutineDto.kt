/*
 * Carries one routine record between the app and a remote JSON store, renaming camelCase
 * properties to snake_case keys through kotlinx.serialization.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaulted properties let decoding succeed when a key is absent; the OptIn is required because
 * EncodeDefault is an experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RoutineDto(
    @SerialName("id") val id: String,
    @SerialName("user_id") val userId: String,
    val title: String,
    val icon: String = "📋",
    val color: Long = 0,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("is_variable") val isVariable: Boolean = false,
    @SerialName("default_minutes") val defaultMinutes: Int = 0,
    @SerialName("sort_order") val sortOrder: Int = 0,
    // Timestamps are only sent when set
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null
)
