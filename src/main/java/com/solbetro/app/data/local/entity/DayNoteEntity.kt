package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** Заметка к дню. Одна запись на день (PK = date). */
@Entity(
    tableName = "day_notes",
    indices = [
        Index(value = ["syncUuid"], unique = true)
    ]
)
/**
 * Keying by date allows one note per exact millis value. Two different millis values within one
 * day become separate rows.
 */
data class DayNoteEntity(
    @PrimaryKey val date: Long,   // epoch millis — естественный PK
    val syncUuid: String,         // UUID — стабильный ключ синхронизации
    val content: String,
    val updatedAt: Long,          // LWW для sync merge
    val deletedAt: Long?          // null = активна; tombstone для sync
) {
    companion object
}
