/*
 * Stores flashcards and lists them by due time. getDueFlashcards returns cards whose dueAt is at
 * or before now, earliest first. There is no soft deletion here: deleteFlashcardById removes the
 * row.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solbetro.app.data.local.entity.FlashcardEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FlashcardDao {
    @Query("SELECT * FROM flashcards WHERE dueAt <= :now ORDER BY dueAt ASC")
    suspend fun getDueFlashcards(now: Long): List<FlashcardEntity>

    @Query("SELECT * FROM flashcards WHERE id = :id LIMIT 1")
    suspend fun getFlashcardById(id: Long): FlashcardEntity?

    @Query("SELECT * FROM flashcards ORDER BY dueAt ASC")
    fun observeFlashcards(): Flow<List<FlashcardEntity>>

    @Query("SELECT COUNT(*) FROM flashcards")
    fun observeFlashcardCount(): Flow<Int>

    /**
     * With REPLACE, a card whose id already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFlashcard(flashcard: FlashcardEntity): Long

    /**
     * Unlike insertFlashcard, this call fails on an id that already exists.
     */
    @Insert
    suspend fun insertFlashcards(flashcards: List<FlashcardEntity>)

    @Update
    suspend fun updateFlashcard(flashcard: FlashcardEntity)

    @Query("DELETE FROM flashcards WHERE id = :id")
    suspend fun deleteFlashcardById(id: Long)
}
