/*
 * Defines a named tag, optionally tied to a subject. Its defaults allow construction with no
 * arguments.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "note_tags")
data class NoteTagEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String = "",
    val subjectId: Long? = null
) {
    companion object
}
