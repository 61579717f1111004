/*
 * Holds both sides of one flashcard, its ease factor, interval in days, due time, and known,
 * missed and review counts.
 */
package app.study.model

/**
 * Time fields default to construction time, so a new card is due at once.
 */
data class Flashcard(
    val id: Long = 0,
    val subjectId: Long?,
    val front: String,
    val back: String,
    val status: FlashcardStatus = FlashcardStatus.NEW,
    val difficulty: String,
    val knownCount: Int = 0,
    val missedCount: Int = 0,
    val easeFactor: Double = 2.5,
    val intervalDays: Int = 0,
    val dueAt: Long = System.currentTimeMillis(),
    val reviewCount: Int = 0,
    val lastReviewedAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
