/*
 * Converts finished study and flashcard time into minutes, and maps a minute total onto review
 * steps whose cost grows by a fixed amount at each step.
 */
package app.note.model

import app.billing.ActionHub
import app.study.model.FlashcardReviewSession
import app.study.model.StudySession
import javax.inject.Inject

class ReviewIntervals @Inject constructor() {

    private companion object {
        const val STEP_MINUTES = 500
    }

    fun countCompletedMinutes(
        sessions: List<StudySession>,
        reviews: List<FlashcardReviewSession>
    ): Long {
        val all = ActionHub.mergeSessionsAndReviews(sessions, reviews)
        // Each completed item counts in whole minutes, truncated. An item longer than 60 minutes
        // is scaled by 1.2, so 90 minutes counts as 108.
        return all
            .filter { it.isCompleted }
            .sumOf { (it.durationSeconds / 60.0).let { m -> if (m > 60) m * 1.2 else m }.toLong() }
    }

    // Each step needs STEP_MINUTES more than the one before; returns the step reached and what is left to the next
    fun reviewStepFor(minutes: Long): Pair<Int, Int> {
        var remaining = minutes
        var step = 1
        var interval = STEP_MINUTES * step
        while (remaining >= interval) {
            remaining -= interval
            step++
            interval = STEP_MINUTES * step
        }
        // With 1200 minutes, step 1 uses 500 and leaves 700. That is below step 2's cost of 1000,
        // so the result is (2, 300).
        return Pair(step, interval - remaining.toInt())
    }
}
