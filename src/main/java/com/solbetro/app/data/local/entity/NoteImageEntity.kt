/*
 * Lists a note's image file names with a sortOrder. Deleting the parent notes row removes its
 * image rows through the CASCADE foreign key, and noteId is indexed.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "note_images",
    foreignKeys = [ForeignKey(
        entity = NoteEntity::class,
        parentColumns = ["id"],
        childColumns = ["noteId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["noteId"])]
)
data class NoteImageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val noteId: Long,
    val fileName: String,
    val sortOrder: Int
)
