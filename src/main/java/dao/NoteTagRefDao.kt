/*
 * Links notes to tags. A note's links are cleared by noteId, for one note or several at once.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.solbetro.app.data.local.entity.NoteTagRefEntity

@Dao
interface NoteTagRefDao {
    @Query("SELECT * FROM note_tag_refs")
    fun observeNoteTagRefs(): Flow<List<NoteTagRefEntity>>

    /**
     * IGNORE skips a ref that clashes with an existing row instead of failing the batch, so adding
     * an existing link again raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNoteTagRefs(refs: List<NoteTagRefEntity>)

    @Query("DELETE FROM note_tag_refs WHERE noteId = :noteId")
    suspend fun deleteNoteTagRefsByNoteId(noteId: Long)

    @Query("DELETE FROM note_tag_refs WHERE noteId IN (:noteIds)")
    suspend fun deleteNoteTagRefsByNoteIds(noteIds: List<Long>)
}
