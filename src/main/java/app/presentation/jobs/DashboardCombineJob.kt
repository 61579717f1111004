/*
 * Runs DashboardRefreshTask with the view model and today's paired tasks, filtered tasks, events
 * and notes on the Default dispatcher, off the caller's thread.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DashboardCombineJob(viewModel: DashboardViewModel, pairedTasks: List<DayPlannedTask>, filteredTaskWithRemaining: List<TaskWithRemaining>, todayEvents: List<AcademicEvent>, todayNotes: List<StudyNote>) {
    withContext(Dispatchers.Default) {
        DashboardRefreshTask(todayEvents, pairedTasks, filteredTaskWithRemaining, viewModel, todayNotes)
    }
}
