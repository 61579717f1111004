package com.solbetro.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A non-null deletedAt marks a soft-deleted routine; updatedAt stays 0 when the caller does not
 * set it.
 */
@Entity(tableName = "routines")
data class RoutineEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "sync_uuid")    val syncUuid: String,
    val title: String,
    val icon: String,
    val color: Long,
    val isActive: Boolean,
    val createdAt: Long,
    val sortOrder: Int,
    val isVariable: Boolean,
    val defaultMinutes: Int,
    @ColumnInfo(name = "updated_at")   val updatedAt: Long = 0L,
    @ColumnInfo(name = "deleted_at")   val deletedAt: Long? = null
) {

    companion object {

    }
}
