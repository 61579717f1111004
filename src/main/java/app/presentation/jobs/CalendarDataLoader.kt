package app.presentation.jobs

import app.study.model.DayPlan
import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import kotlinx.coroutines.flow.combine

/**
 * Observes subjects, routines, day-plans, notes, tasks and profile
 * via combine() and updates CalendarUiState.
 */
internal suspend fun loadCalendarData(vm: CalendarViewModel) {

    // With six flows, combine hands the lambda an array, so each value is read by its position.
    // Reordering the sources means changing every index below.
    combine(
        vm.subjectRepository.getAll(),
        vm.routineRepository.getAll(),
        vm.dayPlanRepository.getAll(),
        vm.dayNoteRepository.getAll(),
        vm.taskRepository.observeTasks(),
        vm.profileRepository.observeProfile()
    ) { values: Array<Any?> ->

        @Suppress("UNCHECKED_CAST")
        val subjects = values[0] as List<com.solbetro.app.data.local.entity.SubjectEntity>

        @Suppress("UNCHECKED_CAST")
        val routines = values[1] as List<com.solbetro.app.data.local.entity.RoutineEntity>

        @Suppress("UNCHECKED_CAST")
        val dayPlans = values[2] as List<DayPlan>

        @Suppress("UNCHECKED_CAST")
        val notes = values[3] as List<DayNoteEntity>

        @Suppress("UNCHECKED_CAST")
        val tasks = values[4] as List<com.solbetro.app.data.local.entity.AcademicTaskEntity>

        // This cast allows null, so a missing profile leaves isPro and isTeacherMode false and
        // proExpiry 0L instead of throwing.
        val profile = values[5] as com.solbetro.app.data.local.entity.ProfileEntity?

        CalendarDataResult(subjects, routines, dayPlans, notes, tasks, profile)

    }.collect { result ->

        vm.uiState.value = vm.uiState.value.copy(
            subjects = result.subjects,
            routines = result.routines,
            dayPlans = result.dayPlans,
            dayNotes = result.dayNotes,
            tasks = result.tasks,
            isLoading = false,

            // Profile / PRO status
            isPro = result.profile?.isProActive ?: false,
            proExpiry = result.profile?.proExpiry ?: 0L,
            isTeacherMode = result.profile?.isTeacherMode ?: false
        )
    }
}
