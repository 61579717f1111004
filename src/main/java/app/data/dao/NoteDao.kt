/*
 * Room queries over notes: per-subject counts, a filtered count, filtered lists in three orders,
 * offset pages of the same filter for paging, and lookups, replace-inserts and deletes by id. All
 * seven filtered queries share one WHERE clause in which each filter is skipped when its flag is
 * 0. Callers must pass each flag together with its value, and a change to one clause must be made
 * in all seven queries.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.study.model.SubjectNoteCount
import com.solbetro.app.data.local.entity.NoteEntity
import kotlinx.coroutines.flow.Flow

/**
 * The filtered queries take each filter as a 0/1 flag beside its value. With tagCount above 0 a
 * note must carry every id in selectedTagIds.
 */
@Dao
interface NoteDao {
    /**
     * Notes without a subject form their own group with a null subjectId.
     */
    @Query("SELECT subjectId, COUNT(*) AS count FROM notes GROUP BY subjectId")
    fun observeNoteCountsPerSubject(): Flow<List<SubjectNoteCount>>

    /**
     * Search matches the query as a substring of title or content, and % or _ inside the query act
     * as LIKE wildcards. With hasSubjectFilter 1 and a null subjectId no row matches, since
     * subjectId = NULL is never true.
     */
    @Query(
        "SELECT COUNT(*) FROM notes WHERE (:hasSubjectFilter = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearchFilter = 0 OR title LIKE '%' || :searchQuery || '%' OR content LIKE '%' || :searchQuery || '%') " +
            "AND (:tagCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:selectedTagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagCount))"
    )
    /**
     * Tag example: selected ids [3, 7] with tagCount 2 keep a note tagged 3, 7 and 9 (two distinct
     * matches) and drop a note tagged only 3. tagCount must equal the number of distinct ids, so
     * [3, 3] with tagCount 2 matches nothing.
     */
    suspend fun countNotes(
        hasSubjectFilter: Int,
        subjectId: Long?,
        hasSearchFilter: Int,
        searchQuery: String,
        tagCount: Int,
        selectedTagIds: List<Long>,
    ): Long

    @Query(
        "SELECT * FROM notes WHERE (:hasSubjectFilter = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearchFilter = 0 OR title LIKE '%' || :searchQuery || '%' OR content LIKE '%' || :searchQuery || '%') " +
            "AND (:tagCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:selectedTagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagCount)) ORDER BY updatedAt DESC"
    )
    suspend fun getFilteredNotesByUpdatedDesc(
        hasSubjectFilter: Int,
        subjectId: Long?,
        hasSearchFilter: Int,
        searchQuery: String,
        tagCount: Int,
        selectedTagIds: List<Long>,
    ): List<NoteEntity>

    @Query(
        "SELECT * FROM notes WHERE (:hasSubjectFilter = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearchFilter = 0 OR title LIKE '%' || :searchQuery || '%' OR content LIKE '%' || :searchQuery || '%') " +
            "AND (:tagCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:selectedTagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagCount)) ORDER BY updatedAt ASC"
    )
    suspend fun getFilteredNotesByUpdatedAsc(
        hasSubjectFilter: Int,
        subjectId: Long?,
        hasSearchFilter: Int,
        searchQuery: String,
        tagCount: Int,
        selectedTagIds: List<Long>,
    ): List<NoteEntity>

    /**
     * Notes with a subject come first, because IS NULL sorts 0 before 1. They are ordered by
     * ascending subjectId, then newest first within a subject, and notes without a subject go
     * last.
     */
    @Query(
        "SELECT * FROM notes WHERE (:hasSubjectFilter = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearchFilter = 0 OR title LIKE '%' || :searchQuery || '%' OR content LIKE '%' || :searchQuery || '%') " +
            "AND (:tagCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:selectedTagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagCount)) ORDER BY subjectId IS NULL, subjectId ASC, updatedAt DESC"
    )
    suspend fun getFilteredNotesBySubject(
        hasSubjectFilter: Int,
        subjectId: Long?,
        hasSearchFilter: Int,
        searchQuery: String,
        tagCount: Int,
        selectedTagIds: List<Long>,
    ): List<NoteEntity>

    // One page of the filtered notes for NotePagingSource, in the three orders above.
    @Query(
        "SELECT * FROM notes WHERE (:hasSubject = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearch = 0 OR title LIKE '%' || :query || '%' OR content LIKE '%' || :query || '%') " +
            "AND (:tagMatchCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:tagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagMatchCount)) ORDER BY updatedAt DESC LIMIT :limit OFFSET :offset"
    )
    /**
     * Here tagIds comes before tagMatchCount, the reverse of the list queries, which matters to
     * any positional caller.
     */
    suspend fun pageForSort0(
        hasSubject: Int,
        subjectId: Long?,
        hasSearch: Int,
        query: String,
        tagIds: List<Long>,
        tagMatchCount: Int,
        limit: Int,
        offset: Int,
    ): List<NoteEntity>

    /**
     * LIMIT and OFFSET apply after ordering; for example, limit 20 with offset 40 returns rows 41
     * to 60 of the ordered set.
     */
    @Query(
        "SELECT * FROM notes WHERE (:hasSubject = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearch = 0 OR title LIKE '%' || :query || '%' OR content LIKE '%' || :query || '%') " +
            "AND (:tagMatchCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:tagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagMatchCount)) ORDER BY updatedAt ASC LIMIT :limit OFFSET :offset"
    )
    suspend fun pageForSort1(
        hasSubject: Int,
        subjectId: Long?,
        hasSearch: Int,
        query: String,
        tagIds: List<Long>,
        tagMatchCount: Int,
        limit: Int,
        offset: Int,
    ): List<NoteEntity>

    @Query(
        "SELECT * FROM notes WHERE (:hasSubject = 0 OR subjectId = :subjectId) " +
            "AND (:hasSearch = 0 OR title LIKE '%' || :query || '%' OR content LIKE '%' || :query || '%') " +
            "AND (:tagMatchCount = 0 OR id IN (SELECT noteId FROM note_tag_refs WHERE tagId IN (:tagIds) " +
            "GROUP BY noteId HAVING COUNT(DISTINCT tagId) = :tagMatchCount)) ORDER BY subjectId IS NULL, subjectId ASC, updatedAt DESC LIMIT :limit OFFSET :offset"
    )
    suspend fun pageForSort2(
        hasSubject: Int,
        subjectId: Long?,
        hasSearch: Int,
        query: String,
        tagIds: List<Long>,
        tagMatchCount: Int,
        limit: Int,
        offset: Int,
    ): List<NoteEntity>

    /**
     * Returns null when no note has that id.
     */
    @Query("SELECT * FROM notes WHERE id = :noteId LIMIT 1")
    suspend fun getNoteById(noteId: Long): NoteEntity?

    @Query("SELECT * FROM notes WHERE id IN (:noteIds)")
    suspend fun getNotesByIds(noteIds: List<Long>): List<NoteEntity>

    /**
     * REPLACE deletes any row with the same key before inserting, so saving an existing note
     * overwrites it whole; returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNote(note: NoteEntity): Long

    @Query("DELETE FROM notes WHERE id = :noteId")
    suspend fun deleteNoteById(noteId: Long)

    /**
     * Removes note rows only; ids with no matching row are ignored.
     */
    @Query("DELETE FROM notes WHERE id IN (:noteIds)")
    suspend fun deleteNotesByIds(noteIds: List<Long>)
}
