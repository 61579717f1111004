/*
 * Groups recorded minutes for today, the week and the month, the month's planned minutes, and one
 * entry per routine.
 */
package app.study.model

data class RoutineStats(
    val todayRecorded: Long,
    val weekRecorded: Long,
    val monthRecorded: Long,
    val monthPlanned: Long,
    val overLimitDays: Int,
    val studyTodayMinutes: Long,
    val routines: List<RoutinePlanStats>
)
