package app.study.model

/**
 * Повний стан екрану статистики.
 */
data class FullStatsState(
    val overview: OverviewStats,
    val subjectStats: List<SubjectStat>,
    val routineStats: RoutineStats,
    val flashcardStats: FlashcardReviewStats,
    val productivity: ProductivityStats,
    val reviewTrend30: TrendLine,
    val hourDistribution: List<HourBucket>,
    val periodStats: List<PeriodStat>,
    val weekDayStats: List<WeekDayDistribution>,
    val weekday30Stats: List<WeekDayDistribution>,
    val monthlyTrend: List<MonthlyTrend>,
    val dailyTrend30: TrendLine,
    val weeklyComparison: WeeklyComparison?,
    val monthlyComparison: MonthlyComparison?,
    val heatmap: List<DayHeatmap>,
    val isLoading: Boolean
) {
    /**
     * Returns a copy where only isLoading becomes false. Every other field is kept, and the lists
     * are shared with this state rather than copied.
     */
    fun copyWithoutLoading(): FullStatsState = copy(isLoading = false)
}
