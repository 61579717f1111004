/*
 * Converts flashcard review-day rows, keyed by a day key string, between the storage entity and
 * the domain model in both directions. Both the one-shot lookup and the observed stream give null
 * when no row matches the key. Writes pass the full record through as an upsert.
 */
package app.account

import dao.FlashcardReviewDayDao
import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity
import app.study.model.FlashcardReviewDay
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReviewDayDao @Inject constructor(val dao: FlashcardReviewDayDao) {
    suspend fun getReviewDayByKey(dayKey: String): FlashcardReviewDay? {
        val entity = dao.getReviewDayByKey(dayKey)
        // All six fields are copied across unchanged. A missing row gives null rather than a
        // default day.
        return entity?.let {
            FlashcardReviewDay(
                dayKey = it.dayKey,
                fullReviewDone = it.fullReviewDone,
                reviewedSubjects = it.reviewedSubjects,
                reviewedDifficulties = it.reviewedDifficulties,
                totalDurationSeconds = it.totalDurationSeconds,
                updatedAt = it.updatedAt
            )
        }
    }

    /** The day's row as it changes; null while the day has none. */
    fun observeReviewDayByKey(dayKey: String): Flow<FlashcardReviewDay?> =
        dao.observeReviewDayByKey(dayKey).map { local ->
            local?.let {
                // This positional constructor call depends on the parameters being in the same
                // order as the named call in getReviewDayByKey.
                FlashcardReviewDay(it.dayKey, it.fullReviewDone, it.reviewedSubjects, it.reviewedDifficulties, it.totalDurationSeconds, it.updatedAt)
            }
        }

    suspend fun upsertReviewDay(record: FlashcardReviewDay) {
        val entity = FlashcardReviewDayEntity(
            dayKey = record.dayKey,
            fullReviewDone = record.fullReviewDone,
            reviewedSubjects = record.reviewedSubjects,
            reviewedDifficulties = record.reviewedDifficulties,
            totalDurationSeconds = record.totalDurationSeconds,
            updatedAt = record.updatedAt
        )
        // updatedAt comes from the record and is not stamped here, so the caller decides the
        // timestamp.
        dao.upsertReviewDay(entity)
    }
}
