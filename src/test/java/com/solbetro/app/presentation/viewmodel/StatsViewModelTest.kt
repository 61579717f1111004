/*
 * Checks the statistics view model's aggregates over real DAOs and repositories on an in-memory
 * database. Each test seeds study sessions or routine plans, then statsViewModel() builds the view
 * model and pumps the main looper until its UI state stops loading. The tests cover today and
 * total sums that count completed sessions only, weekly and monthly comparisons, the longest
 * streak, the 30-day trend and heatmap, and routine planned against recorded minutes.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.DayPlanRepository
import app.account.RoutineDao
import app.session.PersianDate
import app.sync.SyncScheduler
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.inMemoryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stats view model over its real DAOs and repositories on an in-memory AppDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsViewModelTest {
    private val db = inMemoryDatabase()
    /**
     * One day in milliseconds.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Every session is placed relative to this instant.
     */
    private val today = PersianDate.todayMillis()

    @After fun close() = db.close()

    private fun session(start: Long, seconds: Int, completed: Boolean = true) =
        StudySessionEntity(0, "s$start$seconds", null, start, start + seconds * 1000L, seconds, completed, false, "", start, start, null)

    /**
     * Sessions are inserted before construction so the first load already sees them; the loop then
     * waits up to 10 s for isLoading to clear.
     */
    private fun statsViewModel(vararg sessions: StudySessionEntity): StatsViewModel {
        runBlocking { sessions.forEach { db.studySessionDao().insertSession(it) } }
        val sync = SyncScheduler(ApplicationProvider.getApplicationContext())
        val vm = StatsViewModel(
            db.studySessionDao(), db.subjectDao(),
            DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync),
            RoutineDao(db.routineDao(), db.dayPlanDao(), db.pendingOpDao(), db, sync),
            db.flashcardReviewSessionDao(),
        )
        val end = System.currentTimeMillis() + 10_000
        while (vm.uiState.value.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm
    }

    @Test
    fun sumsAndWeeklyComparison_countCompletedSessionsOnly() {
        // A minute after the previous week's start, which lies within the same days of the week as
        // this one.
        val previousWeekStart = PersianDate.weekStartMillis() - 7 * day
        val vm = statsViewModel(
            session(today + 60_000, 1500),
            session(today + 3_600_000, 1300),
            session(today + 7_200_000, 600, completed = false),
            session(previousWeekStart + 60_000, 1800),
        )
        val state = vm.uiState.value
        // 1500 + 1300 s = 2800 s = 46 minutes; the unfinished 600 s session is excluded.
        assertEquals(46L, state.overview.todayMinutes)
        // 46 today plus 30 from the previous week.
        assertEquals(76L, state.overview.totalMinutes)
        // Three completed sessions; the unfinished one does not count.
        assertEquals(3, state.overview.sessionCount)
        // This week so far (46) against the same days of the week before (30).
        val weekly = state.weeklyComparison!!
        assertEquals(46L, weekly.thisWeekMinutes)
        assertEquals(30L, weekly.lastWeekMinutes)
        // (46 − 30) / 30 × 100 ≈ 53.3 percent.
        assertEquals(16f / 30f * 100f, weekly.changePercent, 0.01f)
        assertTrue(weekly.isImprovement)
        assertEquals(state.overview.monthMinutes, state.monthlyComparison!!.thisMonthMinutes)
        // Every completed minute lands in one part of the day and one hour bucket.
        assertEquals(76L, state.periodStats.sumOf { it.minutes })
        assertEquals(76L, state.hourDistribution.sumOf { it.totalMinutes })
    }

    @Test
    fun monthlyComparison_fallsWhenThePreviousMonthsSameDaysHadMore() {
        // Day 1 of the previous month is always within "the same days" of it.
        val monthStart = PersianDate.toMillis(PersianDate.today().year, PersianDate.today().month, 1)
        // The day before this month's first day lies in the previous month.
        val previous = PersianDate.fromMillis(monthStart).previousDay()
        // 1200 s = 20 minutes this month and 2400 s = 40 minutes on day 1 of last month.
        val vm = statsViewModel(session(today + 60_000, 1200), session(PersianDate.toMillis(previous.year, previous.month, 1) + 60_000, 2400))
        val monthly = vm.uiState.value.monthlyComparison!!
        assertEquals(20L, monthly.thisMonthMinutes)
        assertEquals(40L, monthly.lastMonthMinutes)
        // (20 − 40) / 40 = −50 percent, so no improvement.
        assertEquals(-50f, monthly.changePercent, 0.01f)
        assertFalse(monthly.isImprovement)
    }

    @Test
    fun longestStreak_isTheLongestRunOfConsecutiveDays() {
        // Days 6, 5, 4, then 2 and 1 days ago: runs of 3 and 2.
        val vm = statsViewModel(*listOf(6, 5, 4, 2, 1).map { session(today - it * day + 60_000, 600) }.toTypedArray())
        assertEquals(3, vm.uiState.value.overview.longestStreak)
    }

    @Test
    fun trendAndHeatmap_putEachDaysMinutesOnItsDay() {
        // 1500 s = 25 minutes today and 600 s = 10 minutes two days ago.
        val state = statsViewModel(session(today + 60_000, 1500), session(today - 2 * day + 60_000, 600)).uiState.value
        // The last three entries are two days ago, yesterday and today.
        assertEquals(listOf(10f, 0f, 25f), state.dailyTrend30.values.takeLast(3))
        val heat = state.heatmap.takeLast(3)
        assertEquals(listOf(10L, 0L, 25L), heat.map { it.totalMinutes })
        // Each day against the busiest day.
        assertEquals(listOf(0.4f, 0f, 1f), heat.map { it.intensity })
    }

    @Test
    fun routineStats_recordOnlyPlansWithActualMinutes() {
        runBlocking {
            // The returned id links both plans to this routine.
            val read = db.routineDao().upsert(RoutineEntity(0, "r", "Read", "📚", 0xFF4CAF50, true, 0, 0, false, 30))
            // p1 plans 30 minutes and records 20; p2 plans 40 and records nothing.
            db.dayPlanDao().insert(DayPlanEntity(0, "p1", today, null, read, 30, 20, 0, null))
            db.dayPlanDao().insert(DayPlanEntity(0, "p2", today, null, read, 40, null, 0, null))
        }
        val routines = statsViewModel().uiState.value.routineStats
        // Today's recorded minutes are p1's 20; the month's planned total is 30 + 40 = 70.
        assertEquals(20L to 70L, routines.todayRecorded to routines.monthPlanned)
        val read = routines.routines.single()
        assertEquals(listOf(70L, 20L), listOf(read.plannedMinutes, read.recordedMinutes))
        // Both plans fall on one day, so it counts once in each.
        assertEquals(1 to 1, read.plannedDays to read.recordedDays)
    }
}
