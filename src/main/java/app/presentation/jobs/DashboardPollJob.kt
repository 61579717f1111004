package app.presentation.jobs

import app.billing.StudyTimer
import com.solbetro.app.presentation.viewmodel.DashboardViewModel

/**
 * Collects the study timer's shared flow into the dashboard's state
 * collector; this never returns normally.
 */
internal class DashboardPollJob(private val viewModel: DashboardViewModel) {

    /**
     * Runs until cancelled, sharing DashboardStateBlock with the snapshot flow, which passes
     * resume point 1.
     */
    suspend fun run() {
        StudyTimer.stateAdapter
            .collect(DashboardStateBlock(viewModel, collectionResumePoint = 2))
    }
}
