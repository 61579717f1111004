package text.input

import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import app.billing.ActionHub
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/** Study reports over the session repositories; the consultant's study context reads its streak. */
class ReportRepository @Inject constructor(
    private val sessionRepository: StudySessionRepository,
    private val reviewSessionRepository: FlashcardSessionRepository
) {
    /**
     * Days in a row with a completed session or a flashcard review, counted back from today; without
     * activity today the count starts from yesterday.
     */
    suspend fun getStreak(): Int = ActionHub.currentStreakFromTimestamps(
        sessionRepository.observeSessions().first().filter { it.isCompleted }.map { it.startTime } +
            reviewSessionRepository.observeSessions().first().map { it.startedAt })
}
