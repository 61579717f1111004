/*
 * Builds a review-session entity from the domain object, upserts it and queues a pending upsert
 * under its newly generated sync UUID. Returns the DAO's row id.
 */
package app.account

import app.study.model.FlashcardReviewSession
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import java.util.UUID

suspend fun insertFlashcardReviewSession(domain: FlashcardReviewSession, repository: FlashcardSessionRepository): Long {
    // Any id of zero or below is stored as 0.
    val localId = if (domain.id > 0) domain.id else 0L
    val now = System.currentTimeMillis()
    val entity = FlashcardReviewSessionEntity(
        id = localId,
        syncUuid = UUID.randomUUID().toString(),
        startedAt = domain.startedAt,
        durationSeconds = domain.durationSeconds,
        cardsReviewed = domain.cardsReviewed,
        difficulty = domain.difficulty,
        createdAt = domain.createdAt,
        updatedAt = now,
        deletedAt = null
    )
    val rowId = repository.reviewDao.upsertSession(entity)
    // This second clock read can be slightly later than the entity's updatedAt.
    repository.syncDao.queuePendingUpsert(entityType = "flashcard_review_sessions", entityUuid = entity.syncUuid, updatedAt = System.currentTimeMillis())
    return rowId
}
