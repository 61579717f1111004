/*
 * Immutable snapshot of a flashcard review session; the defaults describe an empty queue, no card
 * revealed and nothing recorded.
 */
package app.presentation.jobs

import app.billing.FlashcardDifficulty
import app.study.model.Flashcard

data class ReviewSessionState(
    val queue: List<Flashcard> = emptyList(),
    val currentIndex: Int = 0,
    val revealed: Boolean = false,
    val reviewedCount: Int = 0,
    val difficulty: FlashcardDifficulty = FlashcardDifficulty.MEDIUM,
    val startedAt: Long = 0L,
    val elapsedSeconds: Int = 0,
    val reviewSubjectId: Long? = null,
    val reviewDifficulties: Set<FlashcardDifficulty> = emptySet(),
    val totalDueAtStart: Int = 0,
    val sessionRecorded: Boolean = false
) {
    /**
     * Derived from queue on each access, so it cannot drift from the list.
     */
    val hasQueue: Boolean get() = queue.isNotEmpty()
}
