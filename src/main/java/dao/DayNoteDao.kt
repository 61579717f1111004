/*
 * Reads and writes day notes keyed by date, with soft deletion. softDelete stamps deletedAt,
 * observeDayNotes hides those rows, and deleteOlderThan later removes rows deleted before a
 * cutoff.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.DayNoteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DayNoteDao {
    @Query("SELECT * FROM day_notes WHERE deletedAt IS NULL ORDER BY date ASC")
    fun observeDayNotes(): Flow<List<DayNoteEntity>>

    /**
     * No deletedAt filter here, so a soft-deleted note is returned as well.
     */
    @Query("SELECT * FROM day_notes WHERE date = :date LIMIT 1")
    suspend fun getByDate(date: Long): DayNoteEntity?

    @Query("SELECT * FROM day_notes WHERE syncUuid IN (:syncUuids)")
    suspend fun dayNotesBySyncUuids(syncUuids: List<String>): List<DayNoteEntity>

    @Upsert
    suspend fun upsertAll(notes: List<DayNoteEntity>)

    @Query("UPDATE day_notes SET deletedAt = :now, updatedAt = :now WHERE date = :date")
    suspend fun softDelete(date: Long, now: Long)

    @Query("DELETE FROM day_notes WHERE date = :date")
    suspend fun deleteById(date: Long)

    /**
     * The cutoff is strict, and the result is the number of rows removed.
     */
    @Query("DELETE FROM day_notes WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int
}
