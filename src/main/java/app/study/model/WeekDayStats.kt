/*
 * Holds the total minutes for one day, identified by an index and a name.
 */
package app.study.model

data class WeekDayStats(
    val dayIndex: Int,
    val dayName: String,
    val totalMinutes: Long
)
