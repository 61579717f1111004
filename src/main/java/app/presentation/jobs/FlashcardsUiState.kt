/*
 * Immutable flashcard state: all cards with their total and due counts, subjects, the review
 * session, minute totals, what was reviewed, the subject and difficulty filters, a separate
 * visibleCards list, and the loading flag.
 */
package app.presentation.jobs

import app.billing.FlashcardDifficulty
import app.study.model.Flashcard
import app.study.model.Subject

data class FlashcardsUiState(
    val items: List<Flashcard>,
    val totalCount: Int,
    val dueCount: Int,
    val subjects: List<Subject>,
    val review: ReviewSessionState,
    val totalReviewMinutes: Int,
    val todayReviewMinutes: Int,
    val fullReviewDone: Boolean,
    val reviewedSubjectIds: Set<Long>,
    val reviewedDifficulties: Set<FlashcardDifficulty>,
    val subjectFilter: Long?,
    val difficultyFilter: Set<FlashcardDifficulty>,
    val visibleCards: List<Flashcard>,
    val isLoading: Boolean,
)
