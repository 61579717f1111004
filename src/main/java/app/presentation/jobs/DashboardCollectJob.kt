package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel

/**
 * Collects the progress repository's dashboard snapshot flow into the
 * view model's state collector.
 */
internal class DashboardCollectJob(private val viewModel: DashboardViewModel) {

    /**
     * Runs until cancelled and shares DashboardStateBlock with the timer, which passes resume
     * point 2.
     */
    suspend fun run() {
        viewModel.progressRepository.dashboardSnapshotFlow
            .collect(DashboardStateBlock(viewModel, collectionResumePoint = 1))
    }
}
