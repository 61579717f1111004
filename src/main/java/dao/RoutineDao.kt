/*
 * Stores routines ordered by sortOrder, with soft deletion. observeRoutines hides deleted
 * routines, while getRoutineById, getAllRoutines and the sync-uuid lookup return them too.
 * deleteById and deleteAll remove rows outright, and deleteOlderThan removes only soft-deleted
 * rows older than a cutoff.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.RoutineEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutineDao {
    @Query("SELECT * FROM routines WHERE deletedAt IS NULL ORDER BY sortOrder ASC")
    fun observeRoutines(): Flow<List<RoutineEntity>>

    @Query("SELECT * FROM routines WHERE id = :id LIMIT 1")
    suspend fun getRoutineById(id: Long): RoutineEntity?

    @Query("SELECT * FROM routines")
    suspend fun getAllRoutines(): List<RoutineEntity>

    @Query("SELECT * FROM routines WHERE syncUuid IN (:syncUuids)")
    suspend fun getRoutinesBySyncUuids(syncUuids: List<String>): List<RoutineEntity>

    @Upsert
    suspend fun upsert(routine: RoutineEntity): Long

    @Upsert
    suspend fun writeRoutines(routines: List<RoutineEntity>)

    /**
     * Sets deletedAt even on a routine that is already deleted.
     */
    @Query("UPDATE routines SET deletedAt = :now, updatedAt = :now WHERE id = :id")
    suspend fun softDeleteRoutine(id: Long, now: Long)

    @Query("DELETE FROM routines WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Removes live and soft-deleted routines alike.
     */
    @Query("DELETE FROM routines")
    suspend fun deleteAll()

    @Query("DELETE FROM routines WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int
}
