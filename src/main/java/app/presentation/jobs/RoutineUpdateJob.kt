/*
 * Stores a copy of the subject with its active flag inverted. The caller's own subject object is
 * left unchanged.
 */
package app.presentation.jobs

import app.study.model.Subject
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel

internal suspend fun toggleSubject(viewModel: SubjectsRoutinesViewModel, subject: Subject) {
    viewModel.subjectRepository.updateSubject(subject.copy(isActive = !subject.isActive))
}
