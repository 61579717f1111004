/*
 * Replaces today's sessions for the timer's subject with a single session of elapsedSeconds, then
 * restarts the timer. When minutes is zero it only deletes those sessions and restarts. Otherwise
 * it first checks that today's total, minus the sessions being removed, plus elapsedSeconds stays
 * within 24 hours. If not, it sets saveError and stops.
 */
package app.presentation.jobs

import app.session.DateFormatter
import app.study.model.StudySession
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import kotlinx.coroutines.flow.first

class TimerGoalCheck(
    private val viewModel: TimerViewModel,
    private val minutes: Int,
    private val elapsedSeconds: Int,
) {
    suspend operator fun invoke() {
        val dayStart = DateFormatter.startOfToday()
        val sessions = viewModel.sessionRepository.observeSessions().first().filter {
            it.subjectId == viewModel.subjectId && it.startTime >= dayStart
        }

        if (minutes != 0) {
            val existingSeconds = sessions.sumOf { it.durationSeconds.toLong() }
            val todayStatsSeconds = viewModel.calculateTodayStats()
            // Example: 86000 s today, 1000 s existing and 1500 s elapsed gives 85000 + 1500 =
            // 86500, over 86400, so the save is refused.
            val todayWithoutExisting = todayStatsSeconds - existingSeconds
            if (todayWithoutExisting + elapsedSeconds > 24 * 3600L) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    saveError = "امروز شما با ۲۴ ساعت مطالعه و روتین پر شده است. برای ثبت این دقیقه باید ساعتی آزاد شود."
                )
                return
            }
        }

        sessions.forEach { viewModel.sessionRepository.deleteSession(it) }
        if (minutes == 0) {
            viewModel.startTimer(viewModel.subjectId)
        } else {
            val now = System.currentTimeMillis()
            val subjectId = viewModel.awaitStart()
            // The session is backdated by elapsedSeconds, but its start is clamped to dayStart so
            // it never begins before today.
            viewModel.sessionRepository.insertSession(
                StudySession(
                    subjectId = subjectId,
                    startTime = maxOf(now - elapsedSeconds * 1000L, dayStart),
                    endTime = now,
                    durationSeconds = elapsedSeconds,
                )
            )
            viewModel._uiState.value = viewModel._uiState.value.copy(elapsedMillis = elapsedSeconds * 1000L)
            viewModel.startTimer(viewModel.subjectId)
        }
    }
}
