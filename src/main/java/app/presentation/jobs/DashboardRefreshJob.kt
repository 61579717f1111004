/*
 * Takes one snapshot of sessions and review sessions on the IO dispatcher, counts completed
 * minutes, and publishes the matching review step.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun refreshDashboard(viewModel: DashboardViewModel) {
    withContext(Dispatchers.IO) {
        // first() reads only the current value of each stream, so the step is not recomputed on
        // later changes.
        val sessions = viewModel.sessionRepository.observe().first()
        val review = viewModel.reviewSessionRepository.observe().first()
        val completed = viewModel.reviewIntervals.countCompletedMinutes(sessions, review)
        viewModel.reviewMinutesState.value = viewModel.reviewIntervals.reviewStepFor(completed).value
    }
}
