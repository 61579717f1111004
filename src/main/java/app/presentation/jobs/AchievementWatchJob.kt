package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AchievementWatchJob(
    private val viewModel: AchievementWatcherViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels the running loop whenever the resumed flag changes, so the loop
        // polls only while the activity is resumed.
        viewModel.isResumed.collectLatest { value ->
            viewModel.runEvaluation(scope, value)
        }
    }
}
