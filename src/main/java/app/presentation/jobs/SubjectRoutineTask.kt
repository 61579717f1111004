/*
 * Soft-deletes a routine, then removes its future plans through the view model, running both
 * suspending steps in that order.
 */
package app.presentation.jobs

import app.study.model.Routine
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel

class SubjectRoutineTask(
    private val routine: Routine,
    private val viewModel: SubjectsRoutinesViewModel
) {

    suspend fun run() {
            viewModel.routineRepository.softDeleteRoutine(routine.id)
            viewModel.deleteFuturePlansForRoutine(routine.id, fromToday = false)
    }
}
