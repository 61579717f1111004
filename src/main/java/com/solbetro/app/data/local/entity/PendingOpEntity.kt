package com.solbetro.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Sync pending operation (offline queue).
 */
@Entity(tableName = "pending_ops")
data class PendingOpEntity(
    @PrimaryKey(autoGenerate = true) val seq: Long = 0,
    @ColumnInfo(name = "table_name") val tableName: String,
    @ColumnInfo(name = "entity_uuid") val entityUuid: String,
    @ColumnInfo(name = "op_type") val opType: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    val attempts: Int = 0
)
