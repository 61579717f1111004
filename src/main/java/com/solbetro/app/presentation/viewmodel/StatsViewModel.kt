/*
 * Builds the statistics screen's state from completed study sessions, flashcard review sessions,
 * day plans, routines and subjects, and publishes it through uiState in one update per refresh.
 * refresh() merges review sessions into the study-session list, then derives overview totals,
 * streaks, trends, a heatmap, weekday and hourly breakdowns, routine, subject and productivity
 * figures, and week and month comparisons. Review sessions come from a flow collected in init;
 * each emission stores them in reviewSessions and requests a refresh. Overlapping refresh requests
 * are coalesced by isRefreshing and refreshPending, so one computation runs at a time and at most
 * one more follows. Day boundaries come from PersianDate and shiftDays, and most builders bucket
 * sessions by (year, month, day) keys.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetro.app.data.local.entity.StudySessionEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.SubjectDao
import dao.StudySessionDao
import app.billing.ActionHub
import app.session.PersianDate
import app.ui.support.DigitFormatter
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.study.model.DayMinutes
import app.study.model.DayPlan
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity as FlashcardReviewSession
import app.study.model.FlashcardReviewStats
import app.study.model.FullStatsState
import app.study.model.HeatmapDay
import app.study.model.HourDistribution
import app.data.dao.HourlyStat
import app.study.model.MonthlyComparison
import app.study.model.MonthlyTrend
import app.study.model.PeriodStats
import app.study.model.RoutinePlanStats
import app.study.model.OverviewStats
import app.study.model.ProductivityStats
import app.study.model.RoutineStats
import app.study.model.StudySession
import app.study.model.SubjectStats
import app.study.model.TrendLine
import app.study.model.WeekDayStats
import app.study.model.WeeklyComparison
import app.account.DayPlanRepository
import dao.FlashcardReviewSessionDao
import app.account.RoutineDao

/**
 * The injected sources are only read here, through one-shot calls or first() snapshots. Review
 * sessions are the exception: they are collected for the ViewModel's lifetime.
 */
@HiltViewModel
class StatsViewModel @Inject constructor(
    private val sessionDao: StudySessionDao,
    private val scheduleRepository: SubjectDao,
    private val dayPlanRepository: DayPlanRepository,
    private val routineRepository: RoutineDao,
    private val reviewSessionRepository: FlashcardReviewSessionDao
) : ViewModel() {

    private companion object {
        /**
         * Seven weekday names indexed 0..6. buildThisWeekStats and buildWeekDayPattern both look
         * up labels here by day index.
         */
        val WEEK_DAY_NAMES = listOf(
            "شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه"
        )
    }

    // A refresh is running; a second request only marks it as pending
    @Volatile
    private var isRefreshing = false

    /**
     * Set when refresh() is called while a run is active. The finally block of the running job
     * clears it and starts exactly one more run, so any number of calls during one run collapse
     * into a single rerun.
     */
    @Volatile
    private var refreshPending = false

    /**
     * Placeholder with isLoading true until the first refresh completes. refresh() copies its
     * overview from the current value, so overview fields it does not set keep the values given
     * here.
     */
    private val _uiState = MutableStateFlow(
        FullStatsState(
            OverviewStats(
                0L, 0L, 0L, 0L, 0, 0.0, 0.0, 0L, 0L, 0.0, 120, 0f, 840, 0f, 0, 0, 0, 0, 0L, "", 0L, 0L, 0L,
                emptyList()
            ),
            emptyList(),
            RoutineStats(0L, 0L, 0L, 0L, 0, 0L, emptyList()),
            FlashcardReviewStats(),
            ProductivityStats(0, 0, 0f, 0, 0),
            TrendLine(emptyList(), emptyList()),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            TrendLine(emptyList(), emptyList()),
            null,
            null,
            emptyList(),
            true
        )
    )
    /**
     * Read-only view of the state. Collectors see each refresh as one complete replacement rather
     * than field-by-field changes.
     */
    val uiState: StateFlow<FullStatsState> = _uiState.asStateFlow()

    private val _dataVersion = MutableStateFlow(0)
    val dataVersion: StateFlow<Int> = _dataVersion.asStateFlow()

    /**
     * Latest list emitted by observeSessions(). It is empty until the first emission. Each refresh
     * reads it both as merged study sessions and for the review-only statistics and trend.
     */
    private var reviewSessions: List<FlashcardReviewSession> = emptyList()

    /**
     * The first refresh runs before any review sessions have arrived. When the flow emits, refresh
     * runs again, or is marked pending if the first run is still going, so review data shows up
     * afterwards.
     */
    init {
        refresh()
        viewModelScope.launch {
            // Collection is tied to viewModelScope. Every emission, including unchanged ones,
            // triggers a full recomputation.
            reviewSessionRepository.observeSessions().collect { sessions ->
                reviewSessions = sessions
                refresh()
            }
        }
    }

    /**
     * All statistics are recomputed inside a coroutine and published in one _uiState update. If a
     * run is already active, this call only sets refreshPending and returns.
     */
    fun refresh() {
        if (isRefreshing) {
            refreshPending = true
            return
        }
        isRefreshing = true
        viewModelScope.launch {
            try {
                val completedSessions = sessionDao.getCompletedSessions()
                val today = PersianDate.todayStartMillis()
                val todayDate = PersianDate.today()
                // Day-start millis of day 1 of the current Persian month. It is the lower bound
                // for the month totals and the month active-day count.
                val monthStart = PersianDate.toMillis(todayDate.year, todayDate.month, 1)

                // Flashcard reviews count as study time in the charts
                val sessions = ArrayList<StudySession>()
                completedSessions.mapTo(sessions) { it.toModel() }
                // Reviews dated from tomorrow onward are left out. Reviews join the list with a
                // null subject, so they add to time totals, streaks and trends but not to
                // per-subject counts.
                sessions.addAll(reviewSessionsAsStudySessions(0L, shiftDays(today, 1)))

                // Distinct calendar days with at least one session or review. countActiveDays
                // checks this set day by day.
                val activeDays = sessions.mapTo(HashSet()) {
                    val date = PersianDate.fromMillis(it.startTime)
                    Triple(date.year, date.month, date.day)
                }
                // Counts per subject come from completed study sessions only. loadSubjectStats
                // uses them as the divisor for average minutes.
                val sessionCounts = completedSessions.groupingBy { it.subjectId }.eachCount()

                // A single snapshot of the plans. Later plan changes reach the screen only through
                // a later refresh.
                val plans = dayPlanRepository.observeDayPlans().first()
                val weekStart = PersianDate.weekStartMillis()
                val tomorrow = shiftDays(today, 1)
                // As StatsLoadContinuation: the averages are over studied and reviewed sessions, per
                // day since the earliest one; the busiest day is named as the reviews' best day is.
                val seconds = sessions.sumOf { it.durationSeconds.toLong() }
                // Zero-length sessions are not counted, so they do not lower the averages. They
                // add nothing to the second totals either.
                val sessionCount = sessions.count { it.durationSeconds > 0 }
                // Example: if the earliest session started 9 days before today, daysBetween gives
                // 9 and the divisor is 10. With 300 minutes in total, the daily average is 30. If
                // there are no sessions, the divisor is 1.
                val daysSinceFirst = sessions.minOfOrNull { it.startTime }?.let { PersianDate.daysBetween(it, today) + 1 }?.coerceAtLeast(1) ?: 1
                // Minutes per day (seconds summed before the division), for the busiest day and the heatmap.
                val minutesByDay = sessions
                    .groupBy {
                        val date = PersianDate.fromMillis(it.startTime)
                        Triple(date.year, date.month, date.day)
                    }
                    .mapValues { (_, daySessions) -> daySessions.sumOf { it.durationSeconds.toLong() } / 60 }
                // A day whose summed seconds come to less than a minute maps to 0 and cannot be
                // the busiest day. When every day is 0, the value is 0 and the label is empty.
                val busiestDay = minutesByDay.maxByOrNull { it.value }?.takeIf { it.value > 0L }
                // The totals count study sessions and flashcard reviews alike; the daily goal is
                // the minutes planned for subjects today.
                val overview = _uiState.value.overview.copy(
                    totalMinutes = seconds / 60,
                    todayMinutes = sessions.filter { it.startTime in today until tomorrow }.sumOf { it.durationSeconds.toLong() } / 60,
                    weekMinutes = sessions.filter { it.startTime in weekStart until tomorrow }.sumOf { it.durationSeconds.toLong() } / 60,
                    monthMinutes = sessions.filter { it.startTime in monthStart until tomorrow }.sumOf { it.durationSeconds.toLong() } / 60,
                    sessionCount = sessionCount,
                    dailyGoalMinutes = plans.filter { it.date == today && it.subjectId != null }.sumOf { it.targetMinutes },
                    longestStreak = longestStreak(ArrayList(sessions.map { it.startTime })),
                    activeDaysThisMonth = countActiveDays(activeDays, monthStart, today),
                    activeDaysThisWeek = countActiveDays(activeDays, weekStart, today),
                    avgSessionMinutes = if (sessionCount > 0) seconds.toDouble() / sessionCount / 60.0 else 0.0,
                    sessionsPerDay = sessionCount.toDouble() / daysSinceFirst,
                    dailyAverageMinutes = seconds / 60.0 / daysSinceFirst,
                    longestSessionMinutes = (sessions.maxOfOrNull { it.durationSeconds } ?: 0) / 60L,
                    // Sessions under a minute are left out, so the shortest is never 0 while one is longer.
                    shortestSessionMinutes = (sessions.map { it.durationSeconds }.filter { it >= 60 }.minOrNull() ?: 0) / 60L,
                    currentStreak = ActionHub.currentStreakFromTimestamps(sessions.map { it.startTime }),
                    busiestDayMinutes = busiestDay?.value ?: 0L,
                    busiestDayLabel = busiestDay?.let { formatMonthDay(it.key.second, it.key.third) } ?: ""
                )
                // The overloaded-day count covers monthStart..today. Today's study minutes include
                // flashcard reviews because overview.todayMinutes is built from the merged list.
                val routineStats = loadRoutineStats(plans, today, weekStart, monthStart, countOverloadedDays(plans, sessions, monthStart, today), overview.todayMinutes)
                // Built from the full review list rather than the merged one. It starts from a
                // default FlashcardReviewStats, so fields that buildFlashcardReviewStats does not
                // set keep their defaults.
                val reviewStats = buildFlashcardReviewStats(reviewSessions, FlashcardReviewStats())
                val productivity = loadProductivityStats(completedSessions)
                val subjectStats = loadSubjectStats(sessionCounts)
                val hourly = sessionDao.observeHourlyTotals().first()
                // The same hourly snapshot feeds both the 24 per-hour entries below and the named
                // day-period shares.
                val hourDistribution = buildHourDistribution(ArrayList(hourly))
                val monthlyComparison = loadMonthlyComparison()
                val weeklyComparison = loadWeeklyComparison()

                // The per-hour list has one entry for each hour 0..23. An hour missing from the
                // DAO result gets 0 minutes. If an hour appears more than once, only its first
                // entry is used.
                _uiState.update { state ->
                    state.copy(
                        overview = overview,
                        routineStats = routineStats,
                        flashcardStats = reviewStats,
                        productivity = productivity,
                        dailyTrend30 = buildStudyTrend(sessions),
                        subjectStats = subjectStats,
                        heatmap = buildHeatmap(minutesByDay),
                        weekDayStats = buildThisWeekStats(sessions),
                        weekday30Stats = buildWeekDayPattern(sessions),
                        hourDistribution = (0..23).map { h -> HourDistribution(hourly.firstOrNull { it.hourOfDay == h }?.totalSeconds?.div(60) ?: 0L, h) },
                        periodStats = hourDistribution,
                        reviewTrend30 = buildReviewTrend(reviewSessions),
                        monthlyComparison = monthlyComparison,
                        weeklyComparison = weeklyComparison,
                        monthlyTrend = buildMonthlyTrends(sessions),
                        isLoading = false
                    )
                }
            } finally {
                // This runs even when a step throws, so a failed run does not block later
                // refreshes. A pending request then starts one fresh run.
                isRefreshing = false
                if (refreshPending) {
                    refreshPending = false
                    refresh()
                }
            }
        }
    }

    /** Minutes studied per day over the last 30 days. */
    private fun buildStudyTrend(sessions: List<StudySession>): TrendLine {
        val today = PersianDate.todayStartMillis()
        val labels = ArrayList<String>()
        val values = ArrayList<Float>()
        // Offsets 29 down to 0 give 30 points, oldest first and ending with today. Each day
        // filters the whole session list, so the cost is 30 passes over the sessions.
        for (offset in 29 downTo 0) {
            val dayStart = shiftDays(today, -offset)
            val dayEnd = shiftDays(dayStart, 1)
            val daySessions = sessions.filter { it.startTime in dayStart until dayEnd }
            // Seconds are summed before dividing, so a day of two 50-second sessions shows 1
            // minute, not 0.
            val minutes = daySessions.sumOf { it.durationSeconds.toLong() } / 60
            labels.add(dayLabel(dayStart))
            values.add(minutes.toFloat())
        }
        return TrendLine(labels, values)
    }

    /**
     * Computes review-only totals, averages, best day, month activity and a seven-day window from
     * the review entities' startedAt and durationSeconds. The result is a copy of the given stats
     * with these fields replaced.
     */
    private fun buildFlashcardReviewStats(
        reviews: List<FlashcardReviewSession>,
        stats: FlashcardReviewStats
    ): FlashcardReviewStats {
        val today = PersianDate.todayStartMillis()
        val todayDate = PersianDate.today()
        val monthStart = PersianDate.toMillis(todayDate.year, todayDate.month, 1)
        val minutesByDay = reviews
            .groupBy {
                val date = PersianDate.fromMillis(it.startedAt)
                Triple(date.year, date.month, date.day)
            }
            .mapValues { (_, dayReviews) -> dayReviews.sumOf { it.durationSeconds.toLong() } / 60 }
        // Unlike the busiest study day, this is not limited to positive values. If every review
        // day sums to under a minute, some day with 0 minutes is still reported as best.
        val bestDay = minutesByDay.maxByOrNull { it.value }

        var day = PersianDate.today()
        // Starts with today and steps backward, so last7Days is ordered newest first. The 30-day
        // trends run oldest first.
        val lastSevenDayStarts = ArrayList<Long>(7)
        for (i in 0 until 7) {
            lastSevenDayStarts.add(PersianDate.toMillis(day.year, day.month, day.day))
            day = day.previousDay()
        }
        val lastSevenDays = lastSevenDayStarts.map { millis ->
            val date = PersianDate.fromMillis(millis)
            val minutes = minutesByDay[Triple(date.year, date.month, date.day)] ?: 0L
            DayMinutes(date.year, date.month, date.day, minutes)
        }

        // A day counts only if its minutes are positive and its start lies between the month start
        // and today, inclusive.
        val activeDaysThisMonth = minutesByDay.filter { (key, minutes) ->
            minutes > 0L && PersianDate.toMillis(key.first, key.second, key.third) in monthStart..today
        }.size

        val sessionCount = reviews.size
        val totalCards = reviews.sumOf { it.cardsReviewed }
        // Rounded to whole minutes. Example: 3 reviews totalling 1000 seconds give 5.56, which
        // rounds to 6.
        val averageMinutes = if (sessionCount > 0) {
            (reviews.sumOf { it.durationSeconds.toLong() }.toDouble() / sessionCount / 60.0).roundToLong()
        } else {
            0L
        }
        // Example: 25 cards over 4 sessions gives 6.25, which rounds to 6. With no sessions, the
        // average is 0.
        val averageCards = if (sessionCount > 0) (totalCards.toDouble() / sessionCount).roundToLong().toInt() else 0
        val bestDayMinutes = bestDay?.value ?: 0L
        val bestDayLabel = bestDay?.let { formatMonthDay(it.key.second, it.key.third) } ?: ""

        val tomorrow = shiftDays(today, 1)
        val weekStart = PersianDate.weekStartMillis()
        return stats.copy(
            totalMinutes = reviews.sumOf { it.durationSeconds.toLong() } / 60,
            todayMinutes = reviews.filter { it.startedAt in today until tomorrow }.sumOf { it.durationSeconds.toLong() } / 60,
            weekMinutes = reviews.filter { it.startedAt in weekStart until tomorrow }.sumOf { it.durationSeconds.toLong() } / 60,
            monthMinutes = reviews.filter { it.startedAt in monthStart until tomorrow }.sumOf { it.durationSeconds.toLong() } / 60,
            totalCardsReviewed = totalCards,
            sessionCount = sessionCount,
            averageSessionMinutes = averageMinutes,
            averageCardsPerSession = averageCards,
            bestDayMinutes = bestDayMinutes,
            bestDayLabel = bestDayLabel,
            activeDaysThisMonth = activeDaysThisMonth,
            last7Days = lastSevenDays
        )
    }

    /** Daily minutes ([minutesByDay], keyed by year, month and day) from the first day of the month six months ago until today. */
    private fun buildHeatmap(minutesByDay: Map<Triple<Int, Int, Int>, Long>): List<HeatmapDay> {
        val today = PersianDate.todayStartMillis()
        // Raised to at least 1 so the division below cannot fail. Intensities fall in 0..1, and
        // when there is no data every day has intensity 0.
        val maxMinutes = minutesByDay.values.maxOrNull()?.coerceAtLeast(1L) ?: 1L

        val todayDate = PersianDate.today()
        // Example: in month 3, startMonth is -3, so the heatmap starts on day 1 of month 9 of the
        // previous year. In month 8, it starts on day 1 of month 2 of the same year.
        val startMonth = todayDate.month - 6
        var dayStart = PersianDate.toMillis(
            if (startMonth <= 0) todayDate.year - 1 else todayDate.year,
            if (startMonth <= 0) todayDate.month + 6 else startMonth,
            1
        )
        val days = ArrayList<HeatmapDay>()
        // Walks one day at a time and includes today. Days without sessions get 0 minutes, so the
        // list has no gaps.
        while (dayStart <= today) {
            val date = PersianDate.fromMillis(dayStart)
            val minutes = minutesByDay[Triple(date.year, date.month, date.day)] ?: 0L
            val intensity = minutes.toFloat() / maxMinutes
            days.add(HeatmapDay(date.year, date.month, date.day, minutes, intensity))
            dayStart = shiftDays(dayStart, 1)
        }
        return days
    }

    /** This month so far against the same number of days of the previous month. */
    private suspend fun loadMonthlyComparison(): MonthlyComparison {
        val today = PersianDate.todayStartMillis()
        val todayDate = PersianDate.today()
        val monthStart = PersianDate.toMillis(todayDate.year, todayDate.month, 1)
        val previousMonthEnd = PersianDate.fromMillis(monthStart).previousDay()
        val previousMonthStart = PersianDate.toMillis(previousMonthEnd.year, previousMonthEnd.month, 1)
        // Capped at the previous month's last day number. Example: on day 31 after a 30-day month,
        // both periods cover 30 days.
        val elapsedDays = (PersianDate.daysBetween(monthStart, today) + 1).coerceAtMost(previousMonthEnd.day)

        // The upper bound is today's start plus a fixed 24 hours. The previous period's end uses
        // the same fixed offset after its last compared day.
        val currentMinutes = sessionDao.observeTotalSeconds(monthStart, today + 86_400_000L).first().toLong() / 60
        val previousMinutes = sessionDao.observeTotalSeconds(
            previousMonthStart,
            shiftDays(previousMonthStart, elapsedDays - 1) + 86_400_000L
        ).first().toLong() / 60

        // Example: 90 minutes against 60 gives 50%. When the previous period is 0, the change is
        // 0% and the current period still counts as not lower.
        val changePercent =
            (if (previousMinutes > 0L) (currentMinutes - previousMinutes).toFloat() / previousMinutes else 0f) * 100f
        return MonthlyComparison(
            currentMinutes,
            previousMinutes,
            changePercent,
            currentMinutes >= previousMinutes,
            elapsedDays
        )
    }

    private fun buildMonthlyTrends(sessions: List<StudySession>): List<MonthlyTrend> {
        val monthNames = listOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
        )
        // Only months that have sessions appear. Groups are sorted by year, then month, so the
        // list runs oldest first.
        return sessions
            .groupBy {
                val date = PersianDate.fromMillis(it.startTime)
                Pair(date.year, date.month)
            }
            .map { (key, monthSessions) ->
                val year = key.first
                val month = key.second
                // A month number outside 1..12 gets an empty name instead of throwing.
                val monthName = monthNames.getOrElse(month - 1) { "" }
                val minutes = monthSessions.sumOf { it.durationSeconds.toLong() } / 60
                val activeDays = monthSessions.mapTo(HashSet()) {
                    val date = PersianDate.fromMillis(it.startTime)
                    Triple(date.year, date.month, date.day)
                }.size
                val sessionCount = monthSessions.count { it.durationSeconds > 0 }
                MonthlyTrend(year, month, monthName, minutes, activeDays, sessionCount)
            }
            .sortedWith(compareBy<MonthlyTrend>({ it.year }, { it.month }))
    }

    /** Sums the per-hour minutes into named parts of the day. */
    private fun buildHourDistribution(hours: ArrayList<HourlyStat>): List<PeriodStats> {
        // Each hour's seconds are cut to whole minutes before the slots add them up. If an hour
        // appears more than once, the last entry wins.
        val minutesByHour = hours.associate { it.hourOfDay to it.totalSeconds / 60 }
        val slots = listOf(
            "سحر" to (5 until 8),
            "صبح" to (8 until 12),
            "ظهر" to (12 until 14),
            "بعدازظهر" to (14 until 17),
            "عصر" to (17 until 20),
            "شب" to (20 until 24),
            "نیمه\u200cشب" to (0 until 5)
        )
        // The seven ranges cover hours 0..23 once each, so the shares add up to 1 when any minutes
        // exist. The floor of 1 keeps an empty day from dividing by zero.
        val total = slots.sumOf { (_, range) -> range.sumOf { minutesByHour[it] ?: 0L } }.coerceAtLeast(1L)
        return slots.map { (label, range) ->
            val minutes = range.sumOf { minutesByHour[it] ?: 0L }
            PeriodStats(label, minutes, minutes.toFloat() / total)
        }
    }

    private suspend fun loadProductivityStats(completedSessions: List<StudySessionEntity>): ProductivityStats {
        val completedCount = completedSessions.size
        // The count comes from the DAO and includes sessions that were not completed. The
        // difference from the completed count is clamped at 0.
        val totalCount = sessionDao.observeSessionCount().first().toInt()
        // Sessions of at least 25 minutes
        val longSessions = completedSessions.count { it.durationSeconds >= 1500 }
        // Example: 8 completed of 10 sessions gives 2 incomplete and a rate of 0.8. If 3 of the 8
        // ran at least 1500 seconds, the remaining 5 are short.
        return ProductivityStats(
            completedCount,
            (totalCount - completedCount).coerceAtLeast(0),
            if (totalCount > 0) completedCount.toFloat() / totalCount else 0f,
            longSessions,
            completedCount - longSessions
        )
    }

    /** Minutes of flashcard review per day over the last 30 days. */
    private fun buildReviewTrend(reviews: List<FlashcardReviewSession>): TrendLine {
        val today = PersianDate.todayStartMillis()
        val labels = ArrayList<String>()
        val values = ArrayList<Float>()
        // Uses the same 30-day window and labels as buildStudyTrend, but keys on startedAt from
        // the review list.
        for (offset in 29 downTo 0) {
            val dayStart = shiftDays(today, -offset)
            val dayEnd = shiftDays(dayStart, 1)
            val dayReviews = reviews.filter { it.startedAt in dayStart until dayEnd }
            val minutes = dayReviews.sumOf { it.durationSeconds.toLong() } / 60
            labels.add(dayLabel(dayStart))
            values.add(minutes.toFloat())
        }
        return TrendLine(labels, values)
    }

    /**
     * Per-subject totals come from the DAO. Names, colours and icons come from all subjects,
     * including deleted ones, and session counts come from the map built in refresh.
     */
    private suspend fun loadSubjectStats(sessionCounts: Map<Long?, Int>): List<SubjectStats> {
        val totals = sessionDao.observeSubjectTotals().first()
        // The floor of 1 prevents division by zero. Shares add up to 1 when any time is recorded.
        val grandTotal = totals.sumOf { it.totalSeconds }.coerceAtLeast(1L)
        val subjectsById = scheduleRepository.getAllSubjects().associateBy { it.id }
        return totals.map { total ->
            val subject = subjectsById[total.subjectId]
            // A subject with a deletedAt value keeps its own name with a suffix. An id with no
            // matching subject gets the fallback name.
            val isDeleted = subject?.deletedAt != null
            val sessionCount = sessionCounts[total.subjectId] ?: 0
            val name = if (subject == null) {
                "درس ناشناخته"
            } else {
                if (isDeleted) subject.name + " (حذف\u200cشده)" else subject.name
            }
            // Grey when the subject no longer exists
            val color = if (subject != null) subject.color else 4288585374L
            val icon = subject?.icon ?: "📖"
            val totalSeconds = total.totalSeconds
            // Example: 3600 seconds over 2 sessions averages 30 minutes. A subject with time but
            // no counted session shows 0.
            val averageMinutes = if (sessionCount > 0) totalSeconds.toDouble() / sessionCount / 60.0 else 0.0
            SubjectStats(
                total.subjectId,
                name,
                color,
                icon,
                totalSeconds / 60,
                sessionCount,
                averageMinutes,
                totalSeconds.toFloat() / grandTotal
            )
        }
    }

    private fun buildThisWeekStats(sessions: List<StudySession>): List<WeekDayStats> {
        val weekStart = PersianDate.weekStartMillis()
        // Index 0 is the day at weekStartMillis. Days later in the current week have no sessions
        // and show 0.
        return (0..6).map { dayIndex ->
            val dayStart = shiftDays(weekStart, dayIndex)
            val daySessions = sessions.filter { it.startTime in dayStart until shiftDays(dayStart, 1) }
            val dayName = WEEK_DAY_NAMES[dayIndex]
            val minutes = daySessions.sumOf { it.durationSeconds.toLong() } / 60
            WeekDayStats(dayIndex, dayName, minutes)
        }
    }

    /** Minutes per weekday over the last 30 days. */
    private fun buildWeekDayPattern(sessions: List<StudySession>): List<WeekDayStats> {
        val today = PersianDate.todayStartMillis()
        // The window runs from 29 days ago to the end of today. Since 30 days are 4 weeks plus 2
        // days, two weekdays are counted five times and the rest four times.
        val from = shiftDays(today, -29)
        val to = shiftDays(today, 1)
        val secondsByWeekDay = LongArray(7)
        for (session in sessions) {
            val start = session.startTime
            if (start in from until to) {
                // The index from dayOfWeek() must be within 0..6 to fit the seven-slot array.
                secondsByWeekDay[PersianDate.fromMillis(start).dayOfWeek()] += session.durationSeconds.toLong()
            }
        }
        return (0..6).map { dayIndex ->
            val dayName = WEEK_DAY_NAMES[dayIndex]
            val minutes = secondsByWeekDay[dayIndex] / 60
            WeekDayStats(dayIndex, dayName, minutes)
        }
    }

    /** This week so far against the same days of the previous week. */
    private suspend fun loadWeeklyComparison(): WeeklyComparison {
        val today = PersianDate.todayStartMillis()
        val weekStart = PersianDate.weekStartMillis()
        val previousWeekStart = shiftDays(weekStart, -7)
        // Example: if the week began two days before today, 3 days are compared, from each week's
        // first day onward.
        val elapsedDays = PersianDate.daysBetween(weekStart, today) + 1

        val currentMinutes = sessionDao.observeTotalSeconds(weekStart, today + 86_400_000L).first().toLong() / 60
        val previousMinutes = sessionDao.observeTotalSeconds(
            previousWeekStart,
            shiftDays(previousWeekStart, elapsedDays - 1) + 86_400_000L
        ).first().toLong() / 60

        val changePercent =
            (if (previousMinutes > 0L) (currentMinutes - previousMinutes).toFloat() / previousMinutes else 0f) * 100f
        return WeeklyComparison(
            currentMinutes,
            previousMinutes,
            changePercent,
            currentMinutes >= previousMinutes,
            elapsedDays
        )
    }

    /** Longest run of consecutive days that contain at least one timestamp. */
    private fun longestStreak(timestamps: ArrayList<Long>): Int = ActionHub.longestStreakFromTimestamps(timestamps)

    /**
     * Counts the days from `from` to `to`, inclusive, that appear in the set. It returns 0
     * straight away when the set is empty and skips the walk.
     */
    private fun countActiveDays(activeDays: HashSet<Triple<Int, Int, Int>>, from: Long, to: Long): Int {
        var count = 0
        if (!activeDays.isEmpty()) {
            var dayStart = from
            while (dayStart <= to) {
                val date = PersianDate.fromMillis(dayStart)
                if (activeDays.contains(Triple(date.year, date.month, date.day))) {
                    count++
                }
                dayStart = shiftDays(dayStart, 1)
            }
        }
        return count
    }

    /** Days on which studied and planned minutes together exceed 24 hours. */
    private fun countOverloadedDays(
        dayPlans: List<DayPlan>,
        sessions: ArrayList<StudySession>,
        from: Long,
        to: Long
    ): Int {
        var count = 0
        var dayStart = from
        while (dayStart <= to) {
            // Uses a fixed day length after dayStart, and the range includes both ends.
            val dayEnd = 86_399_999L + dayStart
            val daySessions = sessions.filter { it.startTime in dayStart..dayEnd }
            var plannedMinutes = 0L
            val studyMinutes = daySessions.sumOf { it.durationSeconds.toLong() } / 60
            // A plan counts only if its date equals this day start exactly.
            val plans = dayPlans.filter { it.date == dayStart }
            for (plan in plans) {
                plannedMinutes += plan.targetMinutes.toLong()
            }
            // Example: 900 studied minutes plus 600 planned give 1500, which is more than the 1440
            // minutes in a day, so the day is counted.
            if (studyMinutes + plannedMinutes > 1440L) {
                count++
            }
            dayStart = shiftDays(dayStart, 1)
        }
        return count
    }

    /** Routine minutes recorded in day plans (plans without actualMinutes add nothing) and planned this month. */
    private suspend fun loadRoutineStats(
        plans: List<DayPlan>,
        today: Long,
        weekStart: Long,
        monthStart: Long,
        overLimitDays: Int,
        studyTodayMinutes: Long
    ): RoutineStats {
        val routinePlans = plans.filter { it.routineId != null }
        // Sums recorded minutes of routine plans dated from `from` through today. Plans dated
        // after today do not count.
        fun recorded(from: Long) = routinePlans.filter { it.date in from..today }.sumOf { (it.actualMinutes ?: 0).toLong() }
        // Limited to plans dated up to today, so the month's planned total ignores the rest of the
        // month.
        val monthPlans = routinePlans.filter { it.date in monthStart..today }
        // Routines with no plans this month are dropped; the rest are ordered by recorded minutes.
        val routines = routineRepository.observeRoutines().first().mapNotNull { routine ->
            val items = monthPlans.filter { it.routineId == routine.id }
            if (items.isEmpty()) {
                null
            } else {
                // Only plans with actualMinutes set count as done. That makes the !! below hold
                // for every item in this list.
                val done = items.filter { it.actualMinutes != null }
                RoutinePlanStats(
                    routine.id, routine.title, routine.icon, routine.color,
                    items.sumOf { it.targetMinutes.toLong() },
                    done.sumOf { it.actualMinutes!!.toLong() },
                    items.map { it.date }.distinct().size,
                    done.map { it.date }.distinct().size
                )
            }
        }.sortedByDescending { it.recordedMinutes }
        // Positional arguments in order: recorded today, this week, this month, planned this
        // month, overloaded days, study minutes today, and the per-routine list.
        return RoutineStats(
            recorded(today),
            recorded(weekStart),
            recorded(monthStart),
            monthPlans.sumOf { it.targetMinutes.toLong() },
            overLimitDays,
            studyTodayMinutes,
            routines
        )
    }

    /**
     * Each review becomes a StudySession with a negated id, a null subject and an end time of
     * start plus duration. `to` is exclusive.
     */
    private fun reviewSessionsAsStudySessions(from: Long, to: Long): List<StudySession> =
        reviewSessions
            .filter { it.startedAt in from until to }
            .map { review ->
                StudySession(
                    id = -review.id,
                    subjectId = null,
                    startTime = review.startedAt,
                    endTime = review.durationSeconds * 1000L + review.startedAt,
                    durationSeconds = review.durationSeconds
                )
            }

    /**
     * Formats as the day number, a space, then the month name. A month outside 1..12 leaves only
     * the number and a space.
     */
    private fun formatMonthDay(month: Int, day: Int): String {
        val monthNames = listOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
        )
        return "$day " + monthNames.getOrElse(month - 1) { "" }
    }

    /** Moves a day start by the given number of calendar days. */
    private fun shiftDays(millis: Long, days: Int): Long {
        // With zero days, the input is returned unchanged rather than rebuilt from its date.
        if (days == 0) return millis
        var date = PersianDate.fromMillis(millis)
        // Steps one calendar day at a time, so month and year boundaries are handled by
        // PersianDate. The cost grows with the size of the shift.
        for (i in 0 until abs(days)) {
            date = if (days > 0) date.nextDay() else date.previousDay()
        }
        return PersianDate.toMillis(date.year, date.month, date.day)
    }

    private fun dayLabel(millis: Long): String {
        val date = PersianDate.fromMillis(millis)
        val monthNames = PersianDate.MONTH_NAMES
        val monthIndex = date.month - 1
        // Guards the index so a month outside 1..12 produces an empty name. The day number is
        // shown in Persian digits.
        val monthName = if (monthIndex in 0 until 12) monthNames[monthIndex] else ""
        return DigitFormatter.toPersianDigits(date.day) + " " + monthName
    }
}
