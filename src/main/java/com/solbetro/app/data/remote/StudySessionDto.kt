/*
 * Carries one study session between the app and a remote JSON store under snake_case keys; subject
 * and end time are nullable, so a session without them still maps.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent is_completed key decodes as true, and the timestamps are left out when null even if
 * the Json instance encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class StudySessionDto(
    @SerialName("id") val id: String,
    @SerialName("user_id") val userId: String,
    @SerialName("subject_uuid") val subjectUuid: String? = null,
    @SerialName("start_time") val startTime: String,
    @SerialName("end_time") val endTime: String? = null,
    @SerialName("duration_seconds") val durationSeconds: Int = 0,
    @SerialName("is_completed") val isCompleted: Boolean = true,
    @SerialName("is_paused") val isPaused: Boolean = false,
    val notes: String = "",
    // Timestamps are only sent when set
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null
)
