/*
 * Stores flashcard review sessions with soft deletion. The observed list and the duration total
 * skip deleted rows. getById and findBySyncUuids return deleted rows as well, and deleteOlderThan
 * removes rows deleted before a cutoff.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FlashcardReviewSessionDao {
    @Query("SELECT * FROM flashcard_review_sessions WHERE deletedAt IS NULL ORDER BY startedAt DESC")
    fun observeSessions(): Flow<List<FlashcardReviewSessionEntity>>

    /**
     * COALESCE turns the sum over no rows into 0 instead of null, so the Flow of Long always has a
     * value.
     */
    @Query("SELECT COALESCE(SUM(durationSeconds), 0) FROM flashcard_review_sessions WHERE deletedAt IS NULL")
    fun observeTotalDurationSeconds(): Flow<Long>

    @Query("SELECT * FROM flashcard_review_sessions WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): FlashcardReviewSessionEntity?

    @Query("SELECT * FROM flashcard_review_sessions WHERE syncUuid IN (:syncUuids)")
    suspend fun findBySyncUuids(syncUuids: List<String>): List<FlashcardReviewSessionEntity>

    @Upsert
    suspend fun upsertSession(session: FlashcardReviewSessionEntity): Long

    @Upsert
    suspend fun upsertAll(sessions: List<FlashcardReviewSessionEntity>)

    /**
     * The cutoff is strict, and the result is the number of rows removed.
     */
    @Query("DELETE FROM flashcard_review_sessions WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int
}
