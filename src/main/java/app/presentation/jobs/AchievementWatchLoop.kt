/*
 * Repeatedly recomputes the achievement watcher's UI state from the room and leaderboard
 * repositories, passing each result back in as the next run's previous state.
 */
package app.presentation.jobs

import app.billing.ReminderScheduler
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun AchievementWatcherViewModel.runEvaluation(scope: CoroutineScope, enabled: Boolean) {
    if (!enabled) {
        return
    }
    while (scope.isActive) {
        val prevState = uiState.value
        val nextState = ReminderScheduler.computeScheduleState(
            roomRepository,
            leaderboardRepository,
            prevState
        )
        uiState.value = nextState
        // Runs are five minutes (300000 ms) apart, and the loop stops once the scope is cancelled.
        delay(300000L)
    }
}
