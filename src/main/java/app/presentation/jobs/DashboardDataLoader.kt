/*
 * Keeps the dashboard's uiState rebuilt from four repository flows, after a first attempt to clean
 * up old day plan data. The flows are subjects, routines, day plans from today and sessions from
 * the start of the week. A ticker flow also feeds the combine, so the state and its today value
 * are recomputed every minute even when no data changes.
 */
package app.presentation.jobs

import app.session.DateFormatter
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

internal suspend fun loadDashboard(viewModel: DashboardViewModel) {
    // A failed cleanup is ignored so the dashboard still loads.
    runCatching { viewModel.dayPlanRepository.cleanupOldData() }
    val subjects = viewModel.subjectRepository.observeSubjects()
    val routines = viewModel.routineRepository.observeRoutines()
    val dayPlans = viewModel.dayPlanRepository.observeFrom(DateFormatter.startOfToday())
    val sessions = viewModel.sessionRepository.observeFrom(DateFormatter.startOfWeek())
    combine(
        subjects,
        routines,
        dayPlans,
        sessions,
        flow {
            // combine emits only after every source has emitted once, so the immediate first emit
            // lets the first state appear as soon as data arrives. After that it repeats every
            // 60000 ms.
            while (true) {
                emit(Unit)
                delay(60 * 1000L)
            }
        }
    ) { subjectsValue, routinesValue, dayPlansValue, sessionsValue, _ ->
        viewModel.uiState.value = DashboardUiState(
            subjects = subjectsValue,
            routines = routinesValue,
            dayPlans = dayPlansValue,
            sessions = sessionsValue,
            today = DateFormatter.startOfToday()
        )
    }.collect { }
}
