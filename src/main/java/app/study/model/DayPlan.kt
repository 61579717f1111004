/*
 * Holds the target minutes planned for one date; the id defaults to 0 and actualMinutes to null.
 */
package app.study.model

data class DayPlan(
    val id: Long = 0,
    val date: Long,
    val subjectId: Long?,
    val routineId: Long?,
    val targetMinutes: Int,
    val actualMinutes: Int? = null
)
