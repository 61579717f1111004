package app.account

import android.os.CancellationSignal
import app.data.dao.AsyncBatchCall
import dao.FlashcardReviewDayDao
import app.data.dao.ReviewDayQueryTask
import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity
import app.study.model.FlashcardReviewDay

class ReviewDayDao(val dao: FlashcardReviewDayDao) {
    suspend fun getReviewDayByKey(dayKey: String): FlashcardReviewDay? {
        val query = a2.w_2.a("SELECT * FROM flashcard_review_day WHERE dayKey = ? LIMIT 1", 1)
        // dayKey is the only lookup key; at most one row comes back.
        query.R(dayKey, 1)
        // A fresh signal per call, never cancelled in this method.
        val signal = CancellationSignal()
        val entity = S0.K_2.Y(dao.db, signal, ReviewDayQueryTask(dao, query, 1)) as FlashcardReviewDayEntity?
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

    suspend fun upsertReviewDay(record: FlashcardReviewDay) {
        // updatedAt is taken from the record as given, not restamped here, so the caller sets it.
        val entity = FlashcardReviewDayEntity(
            dayKey = record.dayKey,
            fullReviewDone = record.fullReviewDone,
            reviewedSubjects = record.reviewedSubjects,
            reviewedDifficulties = record.reviewedDifficulties,
            totalDurationSeconds = record.totalDurationSeconds,
            updatedAt = record.updatedAt
        )
        // Nothing is queued for sync here, unlike the routine and task writes.
        S0.K_2.Z(dao.db, AsyncBatchCall(dao, 4, entity))
    }
}
