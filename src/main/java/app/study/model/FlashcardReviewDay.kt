/*
 * Records one day's flashcard review under a string day key, with reviewed subjects and
 * difficulties kept as strings.
 */
package app.study.model

data class FlashcardReviewDay(
    val dayKey: String,
    val fullReviewDone: Boolean,
    val reviewedSubjects: String,
    val reviewedDifficulties: String,
    val totalDurationSeconds: Int,
    val updatedAt: Long
)
