package text.input

import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import app.session.PersianDate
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
    suspend fun getStreak(): Int {
        val activeDays = (sessionRepository.observeSessions().first().filter { it.isCompleted }.map { it.startTime } +
            reviewSessionRepository.observeSessions().first().map { it.startedAt }).map { PersianDate.dateKey(it) }.toSet()
        val today = PersianDate.todayMillis()
        var day = if (today in activeDays) today else PersianDate.dateKey(today - 1)
        var streak = 0
        while (day in activeDays) {
            streak++
            day = PersianDate.dateKey(day - 1)
        }
        return streak
    }
}
