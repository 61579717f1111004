/*
 * Models one flashcard review session. The secondary constructor sets id to 0 and createdAt to the
 * current epoch milliseconds, and an extension converts the stored entity into this model.
 */
package app.study.model

/**
 * Сесія повторення флешкарток.
 */
data class FlashcardReviewSession(
    val id: Long,
    val startedAt: Long,
    val durationSeconds: Int,
    val cardsReviewed: Int,
    val difficulty: String,
    val createdAt: Long
) {
    // Додатковий конструктор без id/createdAt
    constructor(durationSeconds: Int, cardsReviewed: Int, startedAt: Long, difficulty: String) : this(
        id = 0,
        startedAt = startedAt,
        durationSeconds = durationSeconds,
        cardsReviewed = cardsReviewed,
        difficulty = difficulty,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * Positional arguments must follow the primary constructor's parameter order.
 */
fun com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity.toModel(): FlashcardReviewSession =
    FlashcardReviewSession(id, startedAt, durationSeconds, cardsReviewed, difficulty, createdAt)
