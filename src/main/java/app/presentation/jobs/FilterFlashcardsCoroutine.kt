/*
 * Loads the flashcards due now, narrows them by subject and/or difficulty, caps the queue and
 * publishes a new ReviewSessionState. The first card's difficulty becomes the session difficulty.
 */
package app.presentation.jobs

import app.billing.FlashcardDifficulty
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel

/** Builds a filtered review session state and updates sessionState. */
suspend fun filterFlashcardsCoroutine(
    vm: FlashcardsViewModel,
    difficultiesFilter: Set<FlashcardDifficulty>,
    subjectFilterId: Long?
) {
    val now = System.currentTimeMillis()
    val allDue = vm.flashcardRepository.getDueFlashcards(now)
    // An empty difficulty set and a null subject each mean "no filter"; each branch applies only
    // the filters that are set.
    val subjectFiltered = if (difficultiesFilter.isNotEmpty() && subjectFilterId != null) {
        allDue.filter {
            it.subjectId == subjectFilterId &&
                vm.difficultyOf(it) in difficultiesFilter
        }
    } else if (difficultiesFilter.isNotEmpty()) {
        allDue.filter { vm.difficultyOf(it) in difficultiesFilter }
    } else if (subjectFilterId != null) {
        allDue.filter { it.subjectId == subjectFilterId }
    } else {
        allDue
    }
    // Unfiltered sessions take up to 100 cards; any filter caps the queue at 20.
    val limit = if (subjectFilterId == null && difficultiesFilter.isEmpty()) {
        100
    } else {
        20
    }
    val queue = subjectFiltered.take(limit)

    // An empty queue falls back to MEDIUM.
    val firstDifficulty = queue.firstOrNull()?.let { vm.difficultyOf(it) }
        ?: FlashcardDifficulty.MEDIUM

    vm.reviewSessionState.value = ReviewSessionState(
        queue = queue,
        difficulty = firstDifficulty,
        startedAt = now,
        reviewSubjectId = subjectFilterId,
        reviewDifficulties = difficultiesFilter,
        totalDueAtStart = allDue.size
    )
}
