package text.input

import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import app.billing.ActionHub
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/** The achievements screen's current streak, from study and review sessions. */
class LevelTracker @Inject constructor(
    private val sessionRepository: StudySessionRepository,
    private val reviewSessionRepository: FlashcardSessionRepository,
) {
    /** Days in a row, up to today, with a study or review session (ActionHub.currentStreakFromTimestamps). */
    suspend fun computeCurrentStreak(): Int = ActionHub.currentStreakFromTimestamps(
        ActionHub.mergeSessionsAndReviews(sessionRepository.observeSessions().first(), reviewSessionRepository.observeSessions().first()).map { it.createdAt }
    )
}
