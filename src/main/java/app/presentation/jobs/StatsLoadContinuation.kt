/*
 * Builds the full statistics snapshot for StatsViewModel by taking one current value from each
 * Room query and repository flow, then combining study sessions, flashcard reviews, day plans and
 * routines into overview, routine, flashcard, trend and time-distribution figures. Raw sessions
 * are merged into one timeline that feeds the weekly, monthly, weekday and per-day builders. Day,
 * week and month windows all come from PersianDate, so every period is counted on that calendar.
 * The function is a suspend extension and waits on each query in turn.
 */
package app.presentation.jobs

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.HourlyStat
import app.data.dao.StudySessionQuery
import app.session.PersianDate
import app.study.model.FlashcardStats
import app.study.model.FullStatsState
import app.study.model.HeatmapDay
import app.study.model.HourDistribution
import app.study.model.OverviewStats
import app.study.model.RoutinePlanStats
import app.study.model.RoutineStats
import app.study.model.StudySession
import com.solbetro.app.presentation.viewmodel.StatsViewModel
import kotlinx.coroutines.flow.first

internal suspend fun StatsViewModel.loadStats(): FullStatsState {
    val dao = studySessionDao
    // Combines completed, non-deleted study seconds with non-deleted flashcard review seconds;
    // COALESCE turns an empty table into 0, so the sum is never null.
    val totalQuery = RoomSQLiteQuery.acquire(
        "\n        SELECT\n            (SELECT COALESCE(SUM(durationSeconds), 0) FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL)\n            +\n            (SELECT COALESCE(SUM(durationSeconds), 0) FROM flashcard_review_sessions WHERE deletedAt IS NULL)\n    ",
        0
    )
    // The flow names both tables for invalidation, but first() takes only the current value, so
    // this is a one-shot read.
    val totalSeconds = (
        CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("study_sessions", "flashcard_review_sessions"),
            StudySessionQuery(dao, totalQuery, 0)
        ).first() as Number
        ).toLong()
    // Integer division truncates, so 119 seconds counts as 1 minute.
    val totalMinutes = totalSeconds / 60
    val all = studySessionDao.observeSessionsBetween(0L, Long.MAX_VALUE).first()
    scheduleRepository.observeAll().first()
    val plans = dayPlanRepository.observePlans().first()

    val dayStart = PersianDate.todayStartMillis()
    val weekStart = PersianDate.weekStartMillis()
    val today = PersianDate.today()
    // One day in milliseconds after today's start; the "until" ranges below end before this
    // instant, so tomorrow is excluded.
    val tomorrowStart = 86400000L + dayStart
    val monthStart = PersianDate.startOfDayMillis(today.year, today.month, 1)

    // Only plans tied to a subject count toward the planned targets; plan dates are matched
    // against day-start millis.
    val todayPlanned = plans.filter { it.date == dayStart && it.subjectId != null }
        .sumOf { it.plannedMinutes }
        .coerceAtLeast(0)
    // The week range is inclusive up to today's start, so plans dated later this week are left
    // out.
    val weekPlanned = plans.filter { it.date in weekStart..dayStart && it.subjectId != null }
        .sumOf { it.plannedMinutes }

    val routines = routineRepository.observeRoutines().first()
    // The filter keeps only non-null actualMinutes, so the !! below cannot throw.
    val todayActual = plans.filter { it.date == dayStart && it.routineId != null && it.actualMinutes != null }
        .sumOf { it.actualMinutes!!.toLong() }
    val weekActual = plans.filter { it.date in weekStart..dayStart && it.routineId != null && it.actualMinutes != null }
        .sumOf { it.actualMinutes!!.toLong() }
    val monthActual = plans.filter { it.date in monthStart..dayStart && it.routineId != null && it.actualMinutes != null }
        .sumOf { it.actualMinutes!!.toLong() }
    // Unlike monthActual, this counts every routine plan this month, including unfinished ones,
    // giving the denominator for routine completion.
    val monthPlanned = plans.filter { it.date in monthStart..dayStart && it.routineId != null }
        .sumOf { it.plannedMinutes.toLong() }

    val flashcardSessions = flashcardSessionRepository.observeSessions().first()
    rememberFlashcardSessions(flashcardSessions)
    // Seconds are summed before dividing, so two 90-second reviews give 180 / 60 = 3 minutes
    // rather than 1 + 1.
    val flashcardTotalMinutes = flashcardSessions.sumOf { it.durationSeconds.toLong() } / 60
    val flashcardTodayMinutes = flashcardSessions.filter { it.startTime in dayStart until tomorrowStart }
        .sumOf { it.durationSeconds.toLong() } / 60
    val flashcardWeekMinutes = flashcardSessions.filter { it.startTime in weekStart until tomorrowStart }
        .sumOf { it.durationSeconds.toLong() } / 60
    val flashcardMonthMinutes = flashcardSessions.filter { it.startTime in monthStart until tomorrowStart }
        .sumOf { it.durationSeconds.toLong() } / 60
    val cardsReviewed = flashcardSessions.sumOf { it.cardsReviewed }

    // Each window runs from its start to tomorrow's start, so today's sessions fall inside the
    // week and month totals too.
    val studyTodayMinutes = studySessionDao.observeTotalSecondsBetween(dayStart, tomorrowStart).first() / 60
    val studyWeekMinutes = studySessionDao.observeTotalSecondsBetween(weekStart, tomorrowStart).first() / 60
    val studyMonthMinutes = studySessionDao.observeTotalSecondsBetween(monthStart, tomorrowStart).first() / 60

    // Days since the earliest recorded activity, counting today, never less than one.
    val firstSession = all.firstOrNull()
    val firstFlashcard = flashcardSessions.minByOrNull { it.startTime }
    val earliestStart = listOfNotNull(firstSession?.startTime, firstFlashcard?.startTime).minOrNull()
    // The count includes both end days: activity that began yesterday gives 1 + 1 = 2 days.
    val activeDays = if (earliestStart != null) {
        (PersianDate.daysBetween(earliestStart, dayStart) + 1).coerceAtLeast(1).toLong()
    } else {
        1L
    }
    // Floating-point average: 3000 seconds over 2 active days gives 25.0 minutes a day.
    val averageDailyMinutes = totalSeconds / 60.0 / activeDays
    // Sessions with zero duration are left out of the count, but totalSeconds is still divided by
    // it, e.g. 3600 seconds over 4 counted sessions gives 15.0 minutes.
    val sessionCount = all.count { it.durationSeconds > 0 } + flashcardSessions.count { it.durationSeconds > 0 }
    val averageSessionMinutes = if (sessionCount > 0) {
        totalSeconds.toDouble() / sessionCount / 60.0
    } else {
        0.0
    }
    val durations = all.map { it.durationSeconds } + flashcardSessions.map { it.durationSeconds }
    val longestMinutes = (durations.maxOrNull() ?: 0) / 60L
    // Sessions shorter than a minute are ignored, so a 30-second session cannot show as a 0-minute
    // shortest; with none of at least 60 seconds the result is 0.
    val shortestMinutes = (durations.filter { it >= 60 }.minOrNull() ?: 0) / 60L

    val productivity = computeProductivity(all)
    val longestStreak = streakStore.getLongestStreak()
    // The current streak uses start times from study sessions and flashcard reviews together, so a
    // day with only reviews still counts.
    val currentStreak = computeStreak(all.map { it.startTime } + flashcardSessionRepository.dao.getStartTimes())

    // Flashcard reviews take negative ids so they never clash with study session ids.
    val flashcardTimeline = flashcardSessions.map {
        // The end time is the start plus the duration in milliseconds, and the second argument is
        // null for reviews.
        StudySession(-it.id, null, it.startTime, it.durationSeconds * 1000L + it.startTime, it.durationSeconds)
    }
    val timeline = all.map { it.toDomain() } + flashcardTimeline
    // Sessions with zero duration are skipped; sessions without a routine are grouped under a null
    // key.
    val sessionCounts = all.filter { it.durationSeconds > 0 }
        .groupingBy { it.routineId }
        .eachCount()
    val sessionGroups = buildSessionGroups(sessionCounts)

    // A routine with no plans this month yields null and is dropped, and the rest are ordered by
    // actual minutes, highest first.
    val routinePlanStats = routines.mapNotNull { routine ->
        val items = plans.filter { it.routineId == routine.id && it.date in monthStart..dayStart }
        if (items.isEmpty()) {
            null
        } else {
            // Only plans with recorded actual minutes count as done; the last two values are the
            // number of distinct planned days and distinct completed days.
            val done = items.filter { it.actualMinutes != null }
            RoutinePlanStats(
                routine.id,
                routine.name,
                routine.color,
                routine.targetMinutes,
                items.sumOf { it.plannedMinutes.toLong() },
                done.sumOf { it.actualMinutes!!.toLong() },
                items.map { it.date }.distinct().size,
                done.map { it.date }.distinct().size,
            )
        }
    }.sortedByDescending { it.actualMinutes }

    val monthSessions = studySessionDao.observeSessionsBetween(monthStart, tomorrowStart).first()
    // Groups completed, non-deleted study seconds by the computed hourOfDay, returning only hours
    // that have rows.
    val hourlyQuery = RoomSQLiteQuery.acquire(
        "\n        SELECT\n            CAST(((startTime + 12600000) / 3600000) % 24 AS INTEGER) AS hourOfDay,\n            COALESCE(SUM(durationSeconds), 0) AS totalSeconds\n        FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL\n        GROUP BY hourOfDay ORDER BY hourOfDay\n    ",
        0
    )
    @Suppress("UNCHECKED_CAST")
    val hourly = CoroutinesRoom.createFlow(
        dao.database,
        false,
        arrayOf("study_sessions"),
        StudySessionQuery(dao, hourlyQuery, 2)
    ).first() as List<HourlyStat>
    val hourMap = hourly.associate { it.hourOfDay to it.totalSeconds }
    val flashcardHourMap = studySessionDao.observeFlashcardHourlyTotals().first()
        .associate { it.hourOfDay to it.totalSeconds }
    // Always yields 24 entries, with missing hours at 0; seconds from both sources are added
    // before dividing, e.g. 90 + 30 seconds in one hour gives 2 minutes.
    val hd = (0..23).map { h ->
        HourDistribution(((hourMap[h] ?: 0L) + (flashcardHourMap[h] ?: 0L)) / 60, h)
    }

    val weeklyTotals = buildWeeklyTotals(timeline)
    val monthlyTotals = buildMonthlyTotals(timeline)
    val weekdayTotals = buildWeekdayTotals(timeline)
    val dayActivities = buildDayActivities(timeline)
    // Reverses the final seven entries of dayActivities.
    val last7Days = dayActivities.takeLast(7).reversed()
    val periodStats = buildPeriodStats(hd)
    val weeklyComparison = loadWeeklyComparison()
    val monthlyComparison = loadMonthlyComparison()

    // The ratio is not capped, so studying past the plan gives a value above 1; with no plan it is
    // 0 and no division happens.
    val todayProgress = if (todayPlanned > 0) studyTodayMinutes.toFloat() / todayPlanned else 0f
    val weekProgress = if (weekPlanned > 0) studyWeekMinutes.toFloat() / weekPlanned else 0f
    // Only this month's study sessions and flashcard reviews go to countPlanDays, which compares
    // them against the plans.
    val monthTimeline = monthSessions.map { it.toDomain() } + flashcardSessionsBetween(monthStart, tomorrowStart)
    val planDays = countPlanDays(plans, monthTimeline, monthStart, dayStart)

    // Keying by Persian year, month and day collapses several sessions on one date into one
    // studied day.
    val studiedDays = HashSet<Triple<Int, Int, Int>>()
    for (session in timeline) {
        val date = PersianDate.fromMillis(session.startTime)
        studiedDays.add(Triple(date.year, date.month, date.day))
    }
    val weekStudiedDays = countStudiedDays(studiedDays, weekStart, dayStart)
    val monthStudiedDays = countStudiedDays(studiedDays, monthStart, dayStart)

    // When every day has zero minutes there is no best day, so the minutes fall back to 0 and the
    // label to an empty string.
    val bestDay = dayActivities.maxByOrNull { it.totalMinutes }?.takeIf { it.totalMinutes > 0L }
    val sessionsPerDay = sessionCount.toDouble() / activeDays.coerceAtLeast(1L)
    val bestDayMinutes = bestDay?.totalMinutes ?: 0L
    val bestDayLabel = bestDay?.let { formatDayLabel(it.month, it.day) } ?: ""
    val recentDays = last7Days.map { HeatmapDay(it.year, it.month, it.day, it.totalMinutes) }

    val overview = OverviewStats(
        totalMinutes,
        studyTodayMinutes,
        studyWeekMinutes,
        studyMonthMinutes,
        sessionCount,
        averageSessionMinutes,
        sessionsPerDay,
        longestMinutes,
        shortestMinutes,
        averageDailyMinutes,
        todayPlanned,
        todayProgress,
        weekPlanned,
        weekProgress,
        longestStreak,
        currentStreak,
        weekStudiedDays,
        monthStudiedDays,
        bestDayMinutes,
        bestDayLabel,
        todayActual,
        weekActual,
        monthActual,
        recentDays,
    )
    val routineStats = RoutineStats(
        todayActual,
        weekActual,
        monthActual,
        monthPlanned,
        planDays,
        studyTodayMinutes,
        routinePlanStats,
    )
    val flashcardStats = withFlashcardDetails(
        flashcardSessions,
        FlashcardStats(
            flashcardTotalMinutes,
            flashcardTodayMinutes,
            flashcardWeekMinutes,
            flashcardMonthMinutes,
            cardsReviewed,
        )
    )
    val flashcardTrend = buildFlashcardTrend(flashcardSessions)
    val studyTrend = buildStudyTrend(timeline)

    return FullStatsState(
        overview,
        sessionGroups,
        routineStats,
        flashcardStats,
        productivity,
        flashcardTrend,
        hd,
        periodStats,
        weeklyTotals,
        monthlyTotals,
        weekdayTotals,
        studyTrend,
        weeklyComparison,
        monthlyComparison,
        dayActivities,
        false,
    )
}
