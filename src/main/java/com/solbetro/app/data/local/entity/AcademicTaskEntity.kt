package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room entity for academic tasks.
 * Entity name: academic_tasks
 * - subjectId: optional (null allowed)
 */
@Entity(
    tableName = "academic_tasks",
    indices = [
        Index(value = ["syncUuid"], unique = true)
    ]
)
data class AcademicTaskEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val syncUuid: String,      // UUID — стабильный ключ синхронизации
    val title: String,
    val subjectId: Long?,
    val dueDate: Long,         // Timestamp (millis)
    val type: String,
    val description: String,   // May be empty string (not null)
    val isDone: Boolean,
    val priority: Int,
    /** Exam duration in minutes; null if not set. */
    val examTimeMinutes: Int?,
    val updatedAt: Long,       // LWW для sync merge
    val deletedAt: Long?       // null = активна; число = millis удаления (tombstone для sync)
) {
    companion object
}
