/*
 * Room entity for the routines table, storing display settings (icon, color, sort order), an
 * active flag, a variable flag and a default minute count.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * updatedAt defaults to 0 and deletedAt to null, so callers may omit both.
 */
@Entity(tableName = "routines")
data class RoutineEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val syncUuid: String,
    val title: String,
    val icon: String,
    val color: Long,
    val isActive: Boolean,
    val createdAt: Long,
    val sortOrder: Int,
    val isVariable: Boolean,
    val defaultMinutes: Int,
    val updatedAt: Long = 0L,
    val deletedAt: Long? = null
) {

    companion object {

    }
}
