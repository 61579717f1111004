/*
 * Passes a plan id and status straight to the day plan repository, which stores the new status.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel

internal suspend fun updateDashboardDay(viewModel: DashboardViewModel, planId: Long, status: Int) {
    viewModel.dayPlanRepository.updateDayPlanStatus(planId, status)
}
