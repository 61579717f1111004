/*
 * Deletes the subject with the given id through the view model's subject repository.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel

internal suspend fun SubjectRoutineJob(viewModel: SubjectsRoutinesViewModel, id: Long) {
    viewModel.subjectRepository.deleteSubject(id)
}
