/*
 * Persists a note row and turns it into the domain Note through toNote, which copies every field
 * one to one.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.study.model.Note

@Entity(tableName = "notes")
data class NoteEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val subjectId: Long?,
    val title: String,
    val content: String,
    val isFavorite: Boolean,
    val createdAt: Long,
    val updatedAt: Long
) {
    /**
     * Builds an empty, non-favorite note with no subject. createdAt and updatedAt come from two
     * separate clock reads.
     */
    constructor() : this(
        id = 0,
        subjectId = null,
        title = "",
        content = "",
        isFavorite = false,
        createdAt = System.currentTimeMillis(),
        updatedAt = System.currentTimeMillis()
    )

    fun toNote() = Note(
        id = id,
        subjectId = subjectId,
        title = title,
        content = content,
        isFavorite = isFavorite,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    companion object
}
