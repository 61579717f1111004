/*
 * Serializable review session record in snake_case JSON. Unlike the day records, its timestamp
 * started_at is a string rather than a Long.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing counts decode as 0 and a missing difficulty as the literal "MEDIUM". The timestamp
 * fields updated_at and deleted_at are only written when non-null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ReviewSessionDto(
    val id: String,
    @SerialName("user_id") val userId: String,
    @SerialName("started_at") val startedAt: String,
    @SerialName("duration_seconds") val durationSeconds: Int = 0,
    @SerialName("cards_reviewed") val cardsReviewed: Int = 0,
    @SerialName("difficulty") val difficulty: String = "MEDIUM",
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null,
)
