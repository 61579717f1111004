package com.solbetro.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The icon defaults to a book emoji; a non-null deletedAt marks a soft-deleted subject.
 */
@Entity(tableName = "subjects")
data class SubjectEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "sync_uuid")    val syncUuid: String,
    val name: String,
    val icon: String = "📖",
    val color: Long,
    val targetHours: Int,
    val totalStudyMinutes: Long,
    val sessionCount: Int,
    val isActive: Boolean,
    val createdAt: Long,
    val sortOrder: Int,
    @ColumnInfo(name = "updated_at")   val updatedAt: Long = 0L,
    @ColumnInfo(name = "deleted_at")   val deletedAt: Long? = null
) {
    companion object {

    }
}
