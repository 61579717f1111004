/*
 * Finishes a timer session. The timer is reset and the service stopped in both cases, but the
 * session is saved only if today's total stays within 24 hours. Otherwise a save error is shown.
 */
package app.presentation.jobs

import app.billing.StudyTimer
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import com.solbetro.app.util.TimerService

suspend fun TimerViewModel.handleTimerFinish(
    sessionSeconds: Int,
    elapsedMillis: Long,
) {
    val todaySeconds = calculateTodayStats()
    // The limit is 86400 seconds. For example, 86000 seconds already logged plus a 600-second
    // session gives 86600, so the session is refused and not saved.
    if (todaySeconds + sessionSeconds > 24L * 60L * 60L) {
        StudyTimer.reset()
        TimerService.startTimerService(
            appContext,
            "com.solbetro.app.TIMER_STOP"
        )
        _uiState.value = _uiState.value.copy(
            elapsedMillis = 0L,
            isRunning = false,
            isFinished = false,
            saveError = "امروز شما با ۲۴ ساعت مطالعه و روتین پر شده است. برای ثبت این جلسهٔ تایمر ابتدا باید ساعتی آزاد شود (مثلاً با ویرایش ساعت امروز یا مرور فلش‌کارت)."
        )
        return
    }
    StudyTimer.reset()
    TimerService.startTimerService(
        appContext,
        "com.solbetro.app.TIMER_STOP"
    )
    finishSession(sessionSeconds, elapsedMillis)
    _uiState.value =
        _uiState.value.copy(
            elapsedMillis = elapsedMillis,
            isRunning = false,
            isFinished = true
        )
    // These values are written back after startTimer, so any change it makes to the elapsed time
    // or the finished flag is overridden.
    val finishMessage = _uiState.value.isFinished
    val elapsed = _uiState.value.elapsedMillis
    startTimer(subjectId)
    _uiState.value =
        _uiState.value.copy(
            elapsedMillis = elapsed,
            isFinished = finishMessage
        )
}
