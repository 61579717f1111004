/*
 * Serializable day plan record in snake_case JSON. It optionally links a subject and a routine,
 * and holds target and actual minutes.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing target_minutes becomes 0, while a missing actual_minutes stays null, so
 * an unrecorded value is kept distinct from zero; null updated_at and deleted_at are never
 * encoded.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DayPlanDto(
    val id: String,
    @SerialName("user_id") val userId: String,
    @SerialName("date") val date: Long,
    @SerialName("subject_uuid") val subjectUuid: String? = null,
    @SerialName("routine_uuid") val routineUuid: String? = null,
    @SerialName("target_minutes") val targetMinutes: Int = 0,
    @SerialName("actual_minutes") val actualMinutes: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null,
)
