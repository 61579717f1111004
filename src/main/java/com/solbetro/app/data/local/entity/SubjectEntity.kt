/*
 * Room entity for the subjects table, holding display data, a target hour count and stored totals
 * of study minutes and sessions.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only icon, updatedAt and deletedAt have defaults, with icon falling back to a book emoji.
 */
@Entity(tableName = "subjects")
data class SubjectEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val syncUuid: String,
    val name: String,
    val icon: String = "📖",
    val color: Long,
    val targetHours: Int,
    val totalStudyMinutes: Long,
    val sessionCount: Int,
    val isActive: Boolean,
    val createdAt: Long,
    val sortOrder: Int,
    val updatedAt: Long = 0L,
    val deletedAt: Long? = null
) {
    companion object {

    }
}
