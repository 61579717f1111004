package app.presentation.jobs

import app.study.model.AcademicTask
import app.study.model.DayNote

/**
 * Content of a single day. `note` is null when the day has no note.
 */
data class DayContent(
    val subjects: List<DayPlanWithDetails>,
    val routines: List<DayPlanWithDetails>,
    val note: DayNote?,
    val exams: List<AcademicTask>,
)
