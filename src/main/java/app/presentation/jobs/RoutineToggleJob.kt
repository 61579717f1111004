/*
 * Flips a routine's active flag and stores the result. When the routine becomes inactive, the view
 * model also deletes its plans from today onward.
 */
package app.presentation.jobs

import app.study.model.Routine
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel

internal suspend fun toggleRoutine(routine: Routine, viewModel: SubjectsRoutinesViewModel) {
    val updated = routine.copy(isActive = !routine.isActive)
    viewModel.routineRepository.updateRoutine(updated)
    if (!updated.isActive) {
        viewModel.deleteFuturePlansForRoutine(routine.id, fromToday = true)
    }
}
