/*
 * Holds one routine's planned and recorded minutes, with matching planned and recorded day counts.
 */
package app.study.model

data class RoutinePlanStats(
    val routineId: Long,
    val title: String,
    val icon: String,
    val color: Long,
    val plannedMinutes: Long,
    val recordedMinutes: Long,
    val plannedDays: Int,
    val recordedDays: Int
)
