/*
 * Manages note tags, which are scoped by subject: a name is looked up either within one subject or
 * among the tags that have no subject. Tags link to notes through note_tag_refs, which the count
 * query and the name query join.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.dao.NoteTagRow
import app.data.dao.NoteTagWithCount
import com.solbetro.app.data.local.entity.NoteTagEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteTagDao {
    /**
     * The LEFT JOIN keeps tags that no note uses. They get a noteCount of 0 because COUNT skips
     * the null noteId.
     */
    @Query(
        "SELECT note_tags.id, note_tags.name, note_tags.subjectId, COUNT(note_tag_refs.noteId) AS noteCount " +
            "FROM note_tags LEFT JOIN note_tag_refs ON note_tag_refs.tagId = note_tags.id " +
            "GROUP BY note_tags.id ORDER BY note_tags.name ASC"
    )
    fun observeTagsWithCounts(): Flow<List<NoteTagWithCount>>

    /**
     * Gives one row per link between a note and a tag. Notes without tags do not appear.
     */
    @Query("SELECT note_tag_refs.noteId AS noteId, note_tags.name AS name FROM note_tag_refs INNER JOIN note_tags ON note_tags.id = note_tag_refs.tagId")
    suspend fun getTagNamesByNoteId(): List<NoteTagRow>

    @Query("SELECT * FROM note_tags WHERE id = :tagId LIMIT 1")
    suspend fun getTagById(tagId: Long): NoteTagEntity?

    /** Looks the name up among the tags of one subject. */
    @Query("SELECT * FROM note_tags WHERE subjectId = :subjectId AND name = :name LIMIT 1")
    suspend fun findTagByIdAndName(subjectId: Long, name: String): NoteTagEntity?

    /** Looks the name up among the tags without a subject. */
    @Query("SELECT * FROM note_tags WHERE subjectId IS NULL AND name = :name LIMIT 1")
    suspend fun findTagByName(name: String): NoteTagEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTag(tag: NoteTagEntity): Long

    @Query("UPDATE note_tags SET name = :name WHERE id = :tagId")
    suspend fun renameTag(tagId: Long, name: String)

    /**
     * The tag is deleted only if its name still matches, so a tag renamed in the meantime stays.
     */
    @Query("DELETE FROM note_tags WHERE id = :tagId AND name = :name")
    suspend fun deleteTagByIdAndName(tagId: Long, name: String)
}
