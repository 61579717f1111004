/*
 * Runs the dashboard refresh on the IO dispatcher and suspends until it completes.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardViewModel.launchDashboardRefresh() {
    withContext(Dispatchers.IO) {
            refreshDashboard()
    }
}
