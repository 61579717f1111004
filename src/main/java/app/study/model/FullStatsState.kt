/*
 * Gathers every section of the statistics screen into one immutable state, with nullable weekly
 * and monthly comparisons and a loading flag.
 */
package app.study.model

/**
 * Повний стан екрану статистики.
 */
data class FullStatsState(
    val overview: OverviewStats,
    val subjectStats: List<SubjectStats>,
    val routineStats: RoutineStats,
    val flashcardStats: FlashcardReviewStats,
    val productivity: ProductivityStats,
    val reviewTrend30: TrendLine,
    val hourDistribution: List<HourDistribution>,
    val periodStats: List<PeriodStats>,
    val weekDayStats: List<WeekDayStats>,
    val weekday30Stats: List<WeekDayStats>,
    val monthlyTrend: List<MonthlyTrend>,
    val dailyTrend30: TrendLine,
    val weeklyComparison: WeeklyComparison?,
    val monthlyComparison: MonthlyComparison?,
    val heatmap: List<HeatmapDay>,
    val isLoading: Boolean
) {
    /**
     * Returns a copy that keeps every section unchanged and sets only isLoading to false.
     */
    fun copyWithoutLoading(): FullStatsState = copy(isLoading = false)
}
