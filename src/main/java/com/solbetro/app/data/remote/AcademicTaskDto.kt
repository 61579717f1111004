/*
 * Describes an academic task exchanged as JSON, mapping camelCase properties to snake_case keys
 * through @SerialName.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class AcademicTaskDto(
    val id: String,
    @SerialName("user_id") val userId: String,
    val title: String,
    @SerialName("subject_uuid") val subjectUuid: String? = null,
    @SerialName("due_date") val dueDate: Long,
    val type: String = "OTHER",
    val description: String = "",
    @SerialName("is_done") val isDone: Boolean = false,
    @SerialName("priority") val priority: Int = 0,
    @SerialName("exam_time_minutes") val examTimeMinutes: Int? = null,
    // Only written when set
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("updated_at") val updatedAt: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("deleted_at") val deletedAt: String? = null
)
