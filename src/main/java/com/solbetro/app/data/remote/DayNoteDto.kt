/*
 * Serializable day note record whose JSON keys are snake_case names mapped through @SerialName,
 * with an empty content string when the key is missing.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DayNoteDto(
    val id: String,
    @SerialName("user_id") val userId: String,
    @SerialName("date") val date: Long,
    @SerialName("content") val content: String = "",
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null,
)
