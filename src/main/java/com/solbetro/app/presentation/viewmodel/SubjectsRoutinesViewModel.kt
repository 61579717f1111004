/*
 * Builds the subjects-and-routines screen state from two repository flows plus a refresh counter,
 * and keeps a routine's day plans in step with it. Each day-plan helper takes one snapshot of all
 * day plans with first(), filters it by routine id and date, then writes changes back one plan at
 * a time. updateExistingPlansMinutes rewrites the minutes on plans from today onward and then
 * calls addRoutineToFutureDays, which fills each of the next 365 days that has no plan.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DayPlanRepository
import app.account.RoutineDao
import app.account.UserRepository
import app.presentation.jobs.IdleResult
import app.presentation.jobs.SyncResult
import app.presentation.jobs.SubjectsRoutinesUiState
import app.session.DateFormatter
import app.study.model.DayPlan
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SubjectsRoutinesViewModel @Inject constructor(
    val subjectRepository: UserRepository,
    val routineRepository: RoutineDao,
    val dayPlanRepository: DayPlanRepository
) : ViewModel() {

    // The screen's selected tab (the decompiled screen's selectedTab); every new value re-runs the
    // combined uiState below
    internal val _refreshTrigger = MutableStateFlow(0)
    val refreshTrigger: StateFlow<Int> = _refreshTrigger.asStateFlow()

    /**
     * combine emits only after all three flows have emitted once, and until then collectors see
     * the empty default state; WhileSubscribed(5000) keeps the repository flows collected for five
     * seconds after the last collector leaves.
     */
    val uiState: StateFlow<SubjectsRoutinesUiState> =
        combine(
            subjectRepository.observeSubjects(),
            routineRepository.observeRoutines(),
            _refreshTrigger
        ) { subjects, routines, _ ->
            SubjectsRoutinesUiState(subjects = subjects, routines = routines)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SubjectsRoutinesUiState())

    internal val _subjectsState = MutableStateFlow<SyncResult>(IdleResult)
    val subjectsState: StateFlow<SyncResult> = _subjectsState.asStateFlow()

    suspend fun deleteFuturePlansForRoutine(routineId: Long, fromToday: Boolean) {
        // When fromToday is false, Long.MIN_VALUE makes the date test pass for every plan, so all
        // of the routine's plans are marked deleted, past ones included.
        val today = if (fromToday) DateFormatter.todayMillis() else Long.MIN_VALUE
        // first() reads the current list once rather than following later changes.
        val plans = dayPlanRepository.observeDayPlans().first()
        val toDelete = plans.filter { it.routineId == routineId && it.date >= today }
        toDelete.forEach { dayPlanRepository.markDayPlanDeleted(it.id) }
    }

    // وقتی دقیقه‌های روتین تغییر می‌کنه، همه روزهای آینده رو آپدیت کن
    // + اگه هیچ روزی نداره، بساز
    suspend fun updateExistingPlansMinutes(routineId: Long, newMinutes: Int) {
        val today = DateFormatter.todayMillis()
        val plans = dayPlanRepository.observeDayPlans().first()
        // today is the start of the current day, the key every plan's date is stored under.
        val existingFuture = plans.filter { it.routineId == routineId && it.date >= today }

        var updated = 0
        for (plan in existingFuture) {
            // Plans that already have the new value are skipped, so updated counts real writes:
            // plans at 30, 45 and 30 minutes with newMinutes 30 give one update.
            if (plan.targetMinutes != newMinutes) {
                dayPlanRepository.updateDayPlan(plan.copy(targetMinutes = newMinutes))
                updated++
            }
        }

        // Runs after the updates, and it takes its own snapshot, so it sees the updated plans and
        // only adds days that still have no plan.
        addRoutineToFutureDays(routineId, newMinutes)

        android.util.Log.d("RoutineSync", "updateExistingPlansMinutes: $updated پلن به\u200cروزرسانی شد برای روتین $routineId")
    }

    suspend fun addRoutineToFutureDays(routineId: Long, minutes: Int) {
        val today = DateFormatter.todayMillis()
        val plans = dayPlanRepository.observeDayPlans().first()

        var created = 0
        // Offsets 0 through 364 cover today plus the next 364 days, 365 in all.
        for (dayOffset in 0..364) {
            // Each day is a fixed 86,400,000 ms step, so offset 2 gives today + 172,800,000.
            val targetMillis = today + (dayOffset * 86400000L)

            // The date must match exactly, so a plan for this routine stored under a different
            // millisecond value does not count as existing for that day.
            val existing = plans.any { it.routineId == routineId && it.date == targetMillis }
            if (existing) continue

            // New plans carry only the routine id and no subject id.
            dayPlanRepository.insertDayPlan(
                DayPlan(
                    subjectId = null,
                    routineId = routineId,
                    date = targetMillis,
                    targetMinutes = minutes
                )
            )
            created++
        }

        android.util.Log.d("RoutineSync", "addRoutineToFutureDays: $created روز اضافه شد برای روتین $routineId")
    }
}
