/*
 * Replaces the dashboard view model's _profile value with whatever profileState.loadProfile()
 * returns.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel

internal suspend fun DashboardViewModel.loadProfileState() {
    _profile.value = profileState.loadProfile()
}
