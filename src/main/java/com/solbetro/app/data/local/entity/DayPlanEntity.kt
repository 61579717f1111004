/*
 * Stores one planned block of study time for a date, optionally tied to a subject or routine, with
 * a unique syncUuid plus updatedAt and deletedAt columns for sync.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room entity for planned study time per day.
 */
@Entity(
    tableName = "day_plans",
    indices = [
        Index(value = ["syncUuid"], unique = true)
    ]
)
data class DayPlanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val syncUuid: String,
    val date: Long,
    val subjectId: Long?,
    val routineId: Long?,
    val targetMinutes: Int,
    val actualMinutes: Int?,
    val updatedAt: Long,
    val deletedAt: Long?
) {
    companion object
}
