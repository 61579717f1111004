/*
 * Stores each event from TimerService.events in timerEventFlow, so it holds the latest one.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.TimerViewModel
import com.solbetro.app.util.TimerService

internal suspend fun TimerViewModel.collectTimerEvents() {
    TimerService.events.collect { event -> timerEventFlow = event }
}
