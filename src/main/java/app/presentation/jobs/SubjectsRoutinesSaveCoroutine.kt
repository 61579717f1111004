/*
 * Saves a routine, then updates its plans: fixed routines push their minutes into existing plans,
 * and variable routines lose their plans from today onward.
 */
package app.presentation.jobs

import app.study.model.Routine
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel

suspend fun SubjectsRoutinesViewModel.saveSubjectsRoutine(routineValue: Routine) {
        // Variable routines keep no minutes, as syncRoutine and the presets store them.
        val routine = if (routineValue.isVariable) {
            // Example: a variable routine with 45 default minutes is stored with 0.
            routineValue.copy(defaultMinutes = 0)
        } else {
            routineValue
        }
        routineRepository.updateRoutine(routine)
        if (!routine.isVariable) {
            updateExistingPlansMinutes(routine.id, routine.defaultMinutes)
        } else {
            deleteFuturePlansForRoutine(routine.id, fromToday = true)
        }
    }
