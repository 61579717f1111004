/*
 * Keeps one review record per dayKey. It can be read once, or observed as a Flow that emits null
 * until that day's record exists, and upsertReviewDay creates or replaces it.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity

@Dao
interface FlashcardReviewDayDao {
    @Query("SELECT * FROM flashcard_review_day WHERE dayKey = :dayKey LIMIT 1")
    suspend fun getReviewDayByKey(dayKey: String): FlashcardReviewDayEntity?

    @Query("SELECT * FROM flashcard_review_day WHERE dayKey = :dayKey LIMIT 1")
    fun observeReviewDayByKey(dayKey: String): Flow<FlashcardReviewDayEntity?>

    @Upsert
    suspend fun upsertReviewDay(day: FlashcardReviewDayEntity)
}
