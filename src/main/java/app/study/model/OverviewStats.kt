/*
 * Holds one immutable snapshot of study statistics: minute totals across periods, session figures,
 * goal targets with their percentages, streaks, active-day counts, the busiest day, routine
 * minutes and a per-day series.
 */
package app.study.model

/**
 * No field has a default value, so every figure must be supplied together whenever an instance is
 * built.
 */
data class OverviewStats(
    val totalMinutes: Long,
    val todayMinutes: Long,
    val weekMinutes: Long,
    val monthMinutes: Long,
    val sessionCount: Int,
    val avgSessionMinutes: Double,
    val sessionsPerDay: Double,
    val longestSessionMinutes: Long,
    val shortestSessionMinutes: Long,
    val dailyAverageMinutes: Double,
    val dailyGoalMinutes: Int,
    val dailyGoalPercent: Float,
    val weeklyGoalMinutes: Int,
    val weeklyGoalPercent: Float,
    val currentStreak: Int,
    val longestStreak: Int,
    val activeDaysThisWeek: Int,
    val activeDaysThisMonth: Int,
    val busiestDayMinutes: Long,
    val busiestDayLabel: String,
    val routineTodayMinutes: Long,
    val routineWeekMinutes: Long,
    val routineMonthMinutes: Long,
    val last7Days: List<DayMinutes>,
)
