package app.presentation.jobs

import app.study.model.DayNote
import app.study.model.Subject

/**
 * Content of a single day. `note` is null when the day has no note.
 */
data class DayContent(
    val subjects: List<Subject>,
    val routines: List<Routine>,
    val note: DayNote?,
    val exams: List<ExámenEntity>,
)
