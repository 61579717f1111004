/*
 * Room entity for the study_sessions table, where subjectId and endTime may be null. toModel maps
 * a row to the StudySession model.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.study.model.StudySession

/**
 * No field has a default, so every column must be passed explicitly, including the nullable ones.
 */
@Entity(tableName = "study_sessions")
data class StudySessionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val syncUuid: String,
    val subjectId: Long?,
    val startTime: Long,
    val endTime: Long?,
    val durationSeconds: Int,
    val isCompleted: Boolean,
    val isPaused: Boolean,
    val notes: String,
    val createdAt: Long,
    val updatedAt: Long,
    val deletedAt: Long?
) {
    companion object {

    }
    /**
     * Drops syncUuid, updatedAt and deletedAt, so a row with deletedAt set still maps to a
     * StudySession with nothing to mark it.
     */
    fun toModel(): StudySession = StudySession(
        id              = id,
        subjectId       = subjectId,
        startTime       = startTime,
        endTime         = endTime,
        durationSeconds = durationSeconds,
        isCompleted     = isCompleted,
        isPaused        = isPaused,
        notes           = notes,
        createdAt       = createdAt
    )
}
