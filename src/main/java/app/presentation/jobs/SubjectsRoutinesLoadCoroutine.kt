/*
 * Passes the given subject to the model's subject repository as an update.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import app.study.model.Subject

suspend fun loadSubjectsRoutines(model: SubjectsRoutinesViewModel, request: Subject) { model.subjectRepository.updateSubject(request) }
