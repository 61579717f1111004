package app.study.model

/**
 * Статистика повторення флешкарток.
 */
data class FlashcardReviewStats(
    val totalMinutes: Long = 0,
    val todayMinutes: Long = 0,
    val weekMinutes: Long = 0,
    val monthMinutes: Long = 0,
    val totalCardsReviewed: Int = 0,
    val sessionCount: Int = 0,
    val averageSessionMinutes: Long = 0,
    val averageCardsPerSession: Int = 0,
    val bestDayMinutes: Long = 0,
    val bestDayLabel: String = "",
    val activeDaysThisMonth: Int = 0,
    val last7Days: List<DayMinutes> = emptyList()
)
