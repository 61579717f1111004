/*
 * Holds the calendar screen's loaded lists, selected date and birth date text, and answers per-day
 * queries by exact timestamp match, so day values passed in must use the same form as stored
 * dates.
 */
package app.presentation.jobs

import app.session.PersianDate
import app.study.model.AcademicTask
import app.study.model.DayNote
import app.study.model.DayPlan
import app.study.model.Routine
import app.study.model.Subject

/**
 * UI state of the calendar screen.
 */
data class CalendarUiState(
    val subjects: List<Subject>,
    val routines: List<Routine>,
    val plans: List<DayPlan>,
    val notes: List<DayNote>,
    val exams: List<AcademicTask>,
    val selectedDate: Long,
    val birthDate: String,
) {
    /**
     * Collects the plans, note and tasks of the given day. Plans of inactive routines are skipped.
     */
    fun spawnPlanLifecycle(dateMillis: Long): DayContent {
            // A plan carrying both ids lands in both lists; an id missing from the lists still
            // yields an entry with a null subject or routine.
            val dayPlans = getPlansForDate(dateMillis)
            return DayContent(
                subjects = dayPlans.filter { it.subjectId != null }.map { plan ->
                    DayPlanWithDetails(
                        planId = plan.id, date = plan.date, targetMinutes = plan.targetMinutes,
                        subject = subjects.firstOrNull { it.id == plan.subjectId }
                    )
                },
                routines = dayPlans.filter { it.routineId != null }.mapNotNull { plan ->
                    val routine = routines.firstOrNull { it.id == plan.routineId }
                    // Only a found, inactive routine drops its plan.
                    if (routine != null && !routine.isActive) null
                    else DayPlanWithDetails(
                        planId = plan.id, date = plan.date, targetMinutes = plan.targetMinutes, routine = routine
                    )
                },
                note = notes.firstOrNull { it.date == dateMillis },
                exams = exams.filter {
                    // The due time goes to its Persian day and back; that timestamp must equal
                    // dateMillis exactly.
                    val pd = PersianDate.toPersianDate(it.dueDate)
                    PersianDate.toTimestamp(pd.year, pd.month, pd.day) == dateMillis
                },
            )
        }

    fun getActiveRoutines(): List<Routine> = routines.filter { it.isActive }

    fun getPinnedSubjects(): List<Subject> = subjects.filter { it.isActive }

    /** [birthDate] is expected as "day monthName year". */
    fun isBirthdayOn(dateMillis: Long): Boolean {
        if (birthDate.isBlank()) return false
        // Doubled spaces create empty parts and fail the size check; the year part is never read.
        val parts = birthDate.trim().split(" ")
        if (parts.size != 3) return false
        val day = parts[0].toIntOrNull() ?: return false
        // An unknown name gives indexOf -1, so month 0 returns false; the third name in monthNames
        // gives 3.
        val month = PersianDate.monthNames.indexOf(parts[1]) + 1
        if (month <= 0) return false
        val pd = PersianDate.toPersianDate(dateMillis)
        return pd.day == day && pd.month == month
    }

    fun getPlansForDate(dateMillis: Long): List<DayPlan> = plans.filter { it.date == dateMillis }
}
