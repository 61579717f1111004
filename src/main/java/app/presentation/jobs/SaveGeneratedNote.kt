/*
 * Inserts one active Subject with zero targets and totals, stamped with the current time.
 * noteTitle, lessonName and subjectId fill name, icon and color.
 */
package app.presentation.jobs

import app.study.model.Subject
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import kotlinx.coroutines.flow.first

suspend fun SubjectsRoutinesViewModel.saveGeneratedNote(noteTitle: String, lessonName: String, subjectId: Long) {
    // Appends at the end: with three subjects stored, sortOrder becomes 3.
    val nextOrder = subjectRepository.observeSubjects().first().size
    val now = System.currentTimeMillis()

    subjectRepository.insertSubject(
        Subject(
            id = 0L,
            name = noteTitle,
            icon = lessonName,
            color = subjectId,
            targetHours = 0,
            totalStudyMinutes = 0L,
            sessionCount = 0,
            isActive = true,
            createdAt = now,
            sortOrder = nextOrder,
        )
    )
}
