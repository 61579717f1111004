package app.study.model

/**
 * Місячна тенденція.
 */
data class MonthlyTrend(
    val year: Int,
    val month: Int,
    val monthName: String,
    val totalMinutes: Long,
    val activeDays: Int,
    val sessionCount: Int
)
