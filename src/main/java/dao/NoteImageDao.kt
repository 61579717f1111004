/*
 * Holds the images of each note, kept in sortOrder. There is no update query, so changing a note's
 * images means deleting them by noteId and inserting them again.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.data.dao.NoteImageCountRow
import com.solbetro.app.data.local.entity.NoteImageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteImageDao {
    @Query("SELECT * FROM note_images WHERE noteId = :noteId ORDER BY sortOrder ASC")
    suspend fun getNoteImages(noteId: Long): List<NoteImageEntity>

    @Query("SELECT * FROM note_images")
    suspend fun getAllNoteImages(): List<NoteImageEntity>

    /**
     * Notes without images get no row. The count alias must match a field of NoteImageCountRow for
     * Room to map it.
     */
    @Query("SELECT noteId, COUNT(*) AS count FROM note_images GROUP BY noteId")
    fun observeImageCounts(): Flow<List<NoteImageCountRow>>

    @Insert
    suspend fun insertNoteImages(images: List<NoteImageEntity>)

    @Query("DELETE FROM note_images WHERE noteId = :noteId")
    suspend fun deleteNoteImagesByNoteId(noteId: Long)

    @Query("DELETE FROM note_images WHERE noteId IN (:noteIds)")
    suspend fun deleteNoteImagesByNoteIds(noteIds: List<Long>)
}
