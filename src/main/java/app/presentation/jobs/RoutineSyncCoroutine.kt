/*
 * Inserts a new routine after those already stored, then adds non-default routines to future days
 * using repeatWeekly.
 */
package app.presentation.jobs

import android.util.Log
import app.study.model.Routine
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import kotlinx.coroutines.flow.first

internal suspend fun SubjectsRoutinesViewModel.syncRoutine(
        name: String, description: String, startDate: Long, repeatWeekly: Int, isDefault: Boolean,
    ) {
        // sortOrder is the current routine count, so with 3 routines stored the new one gets 3.
        val currentCount = routineRepository.observeRoutines().first().size
        val repeatMask = if (isDefault) 0 else repeatWeekly
        val routine = Routine(
            title = name, icon = description,
            color = startDate, sortOrder = currentCount,
            isVariable = isDefault, defaultMinutes = repeatMask
        )
        val id = routineRepository.insertRoutine(routine)
        // A non-positive id counts as failure: it is logged and no days are scheduled.
        if (id <= 0L) {
            Log.e("RoutineSync", "insertRoutine id نامعتبر برگرداند ($id)")
            return
        }
        if (!isDefault) {
            addRoutineToFutureDays(id, repeatWeekly)
        }
    }
