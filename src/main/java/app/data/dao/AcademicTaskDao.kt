/*
 * Room access to academic tasks, which are soft-deleted. softDelete stamps deletedAt and
 * updatedAt, the listing, expiry, subject and completed-date queries skip stamped rows, and
 * deleteOlderThan later purges them for good. Lookups by id or by sync UUID still return
 * soft-deleted rows.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AcademicTaskDao {
    @Query("SELECT * FROM academic_tasks WHERE deletedAt IS NULL ORDER BY dueDate ASC")
    fun observeActiveTasks(): Flow<List<AcademicTaskEntity>>

    @Query("SELECT * FROM academic_tasks WHERE id = :id LIMIT 1")
    suspend fun getByIdOnce(id: Long): AcademicTaskEntity?

    @Query("SELECT * FROM academic_tasks WHERE deletedAt IS NULL AND isDone = 0 AND dueDate < :now")
    suspend fun getExpired(now: Long): List<AcademicTaskEntity>

    @Query("SELECT * FROM academic_tasks WHERE subjectId = :subjectId AND deletedAt IS NULL")
    suspend fun getBySubjectId(subjectId: Long): List<AcademicTaskEntity>

    @Query("SELECT * FROM academic_tasks WHERE syncUuid IN (:syncUuids)")
    suspend fun findBySyncUuids(syncUuids: List<String>): List<AcademicTaskEntity>

    /**
     * Returns due dates, not completion times, of live tasks marked done.
     */
    @Query("SELECT dueDate FROM academic_tasks WHERE isDone = 1 AND deletedAt IS NULL")
    suspend fun getCompletedTaskDates(): List<Long>

    /**
     * The default conflict strategy aborts on a duplicate key; returns the new row id.
     */
    @Insert
    suspend fun insert(task: AcademicTaskEntity): Long

    @Update
    suspend fun update(task: AcademicTaskEntity)

    /**
     * Inserts rows with new keys and updates rows with existing ones in one call.
     */
    @Upsert
    suspend fun upsertAll(tasks: List<AcademicTaskEntity>)

    @Query("UPDATE academic_tasks SET deletedAt = :now, updatedAt = :now WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long)

    /**
     * Returns the number of rows removed; live rows are never touched, whatever their age.
     */
    @Query("DELETE FROM academic_tasks WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int

    @Query("DELETE FROM academic_tasks")
    suspend fun deleteAll()
}
