/*
 * Stores each state from StudyTimer.state in timerStateFlow, so it holds the latest one.
 */
package app.presentation.jobs

import app.billing.StudyTimer
import com.solbetro.app.presentation.viewmodel.TimerViewModel

internal suspend fun TimerViewModel.collectTimerState() {
    StudyTimer.state.collect { timerState -> timerStateFlow = timerState }
}
