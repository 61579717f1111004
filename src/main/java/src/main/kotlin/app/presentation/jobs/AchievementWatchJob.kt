package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AchievementWatchJob(
    private val viewModel: AchievementWatcherViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels the running loop whenever a new refresh value arrives, so only the
        // latest value's loop runs.
        viewModel.isRefreshing.collectLatest { value ->
            AchievementWatchLoop(scope, viewModel).run(value)
        }
    }
}
