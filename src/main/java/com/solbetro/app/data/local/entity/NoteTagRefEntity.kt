/*
 * Joins notes to tags. The composite key prevents duplicate note-tag pairs.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity

@Entity(
    tableName = "note_tag_refs",
    primaryKeys = ["noteId", "tagId"]
)
data class NoteTagRefEntity(
    val noteId: Long,
    val tagId: Long
) {
    companion object
}
