/*
 * Room access to the subjects table, where a non-null deletedAt marks a row as deleted. The active
 * reads skip such rows and order by sortOrder. softDelete sets that mark, and deleteOlderThan
 * later removes marked rows for good. getAllSubjects, getSubjectById and subjectsByUuids ignore
 * the mark.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.SubjectEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SubjectDao {
    /**
     * Same query as getSubjects, but as a Flow that Room re-runs whenever the subjects table
     * changes.
     */
    @Query("SELECT * FROM subjects WHERE deletedAt IS NULL ORDER BY sortOrder ASC")
    fun observeAll(): Flow<List<SubjectEntity>>

    /** Active subjects only. */
    @Query("SELECT * FROM subjects WHERE deletedAt IS NULL ORDER BY sortOrder ASC")
    suspend fun getSubjects(): List<SubjectEntity>

    /** Every row, soft-deleted ones included. */
    @Query("SELECT * FROM subjects")
    suspend fun getAllSubjects(): List<SubjectEntity>

    @Query("SELECT * FROM subjects WHERE id = :id LIMIT 1")
    suspend fun getSubjectById(id: Long): SubjectEntity?

    @Query("SELECT * FROM subjects WHERE syncUuid IN (:syncUuids)")
    suspend fun subjectsByUuids(syncUuids: List<String>): List<SubjectEntity>

    @Upsert
    suspend fun upsert(subject: SubjectEntity): Long

    @Upsert
    suspend fun writeSubjects(subjects: List<SubjectEntity>)

    /**
     * Both timestamps get the same now, and the row stays in the table until deleteOlderThan
     * passes it.
     */
    @Query("UPDATE subjects SET deletedAt = :now, updatedAt = :now WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long)

    @Query("DELETE FROM subjects WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM subjects")
    suspend fun deleteAll()

    /**
     * Returns how many rows were removed; rows whose deletedAt is null are never touched.
     */
    @Query("DELETE FROM subjects WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int
}
