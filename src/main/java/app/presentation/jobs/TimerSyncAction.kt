/*
 * Records a manually entered study session for today and then restarts the timer. First it checks
 * that today's total still fits within one day. Then it inserts a StudySession that ends at
 * startedAt, using the subject from awaitStart. Finally it clears the entered minutes and starts
 * the timer again.
 */
package app.presentation.jobs

import app.study.model.StudySession
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import app.session.DateFormatter

class TimerSyncAction(
    private val viewModel: TimerViewModel,
    private val durationSeconds: Int,
    private val startedAt: Long
) {
    suspend operator fun invoke() {

        // 🔹 زمان امروز
        val stats = viewModel.calculateTodayStats()
        // The stored total for today plus the new duration, both in seconds.
        val todayStudyTime = stats + durationSeconds

        // A day has 86400 seconds, so 86000 already logged plus 600 new gives 86600, and the save
        // is refused with an error in the UI state.
        if (todayStudyTime > 86400) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                saveError = "امروز شما با ۲۴ ساعت مطالعه و روتین پر شده است. برای ثبت دستی باید ساعتی آزاد شود."
            )
            return
        }

        val repo = viewModel.sessionRepository

        // The session's start is moved back by the duration but never before the start of today.
        // For example, a 2 hour entry at 01:00 starts at 00:00.
        repo.insertSession(
            StudySession(
                subjectId = viewModel.awaitStart(),
                startTime = maxOf(
                    startedAt - (durationSeconds * 1000L),
                    DateFormatter.startOfDay()
                ),
                endTime = startedAt,
                durationSeconds = durationSeconds
            )
        )

        // The entered minutes are cleared before the timer restarts.
        viewModel._uiState.value = viewModel._uiState.value.copy(manualMinutes = "")
        // Clearing manualMinutes first means the restarted timer does not show the entry that was
        // just saved.
        viewModel.startTimer(viewModel.subjectId)
    }

}
