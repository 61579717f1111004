/*
 * Stores a routine as a row in a Room table, with an icon, a color, a sort position and a default
 * length in minutes.
 */
package app.study.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id when a row is inserted with id 0, and createdAt is taken when the object
 * is built.
 */
@Entity(tableName = "routines")
data class Routine(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val icon: String,
    val color: Long,
    val isActive: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val sortOrder: Int,
    val isVariable: Boolean,
    val defaultMinutes: Int
)
