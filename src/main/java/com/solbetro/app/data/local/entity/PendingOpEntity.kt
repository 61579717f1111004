package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Sync pending operation (offline queue).
 */
@Entity(tableName = "pending_ops")
data class PendingOpEntity(
    @PrimaryKey(autoGenerate = true) val seq: Long = 0,
    val tableName: String,
    val entityUuid: String,
    val opType: String,
    val createdAt: Long,
    val attempts: Int = 0
)
