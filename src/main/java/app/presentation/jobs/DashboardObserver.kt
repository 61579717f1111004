/*
 * Forwards each profile emission to the dashboard through collector mode 0, which replaces null
 * with a default Profile.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.DashboardViewModel

suspend fun observeDashboardProfile(viewModel: DashboardViewModel) {
    (viewModel.profileRepository as ProfileRepositoryImpl)
        .observeProfile()
        .collect(DashboardStatsCollector(viewModel, 0))
}
