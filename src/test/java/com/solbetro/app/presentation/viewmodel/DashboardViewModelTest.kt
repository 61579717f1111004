/*
 * Builds the dashboard view model over an in-memory database, seeds study sessions, tasks and day
 * plans, then pumps the main looper until its state flows reach the expected values. The tests
 * check today's minutes, the study streak, the order of upcoming tasks and the 24-hour limit on
 * logged routine minutes. Every view model made is kept in a list, so its scope can be cancelled
 * before the database closes.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.account.DayPlanRepository
import app.account.RoutineDao
import app.account.UserRepository
import app.session.PersianDate
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.addSubject
import com.solbetro.app.initWorkManager
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import io.github.jan.supabase.createSupabaseClient
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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

/** The view model as Hilt would build it, over [db]. */
fun dashboardViewModel(db: AppDatabase): DashboardViewModel {
    val sync = SyncScheduler(ApplicationProvider.getApplicationContext())
    return DashboardViewModel(
        UserRepository(db.subjectDao(), db.pendingOpDao(), db.dayPlanDao(), db.studySessionDao(), db.academicTaskDao(), db, sync),
        db.academicTaskDao(),
        ProfileRepositoryImpl(db.profileDao(), createSupabaseClient("http://localhost", "key") {}),
        DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync),
        RoutineDao(db.routineDao(), db.dayPlanDao(), db.pendingOpDao(), db, sync),
        db.studySessionDao(), db.notificationDao(), db.noteDao(), db.flashcardReviewSessionDao(), db.flashcardDao(),
    )
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewModelTest {
    private val db = inMemoryDatabase()
    /**
     * One day in milliseconds.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * The base instant that every seeded session and plan is offset from.
     */
    private val today = PersianDate.todayMillis()

    /**
     * Filled by each test so close() can cancel every view model's scope.
     */
    private val made = mutableListOf<DashboardViewModel>()

    // The view models' flows stop before the database closes, so no query of theirs fails after it.
    @After fun close() {
        made.forEach { it.viewModelScope.cancel() }
        db.close()
    }

    /**
     * The sync uuid mixes start and length so each seeded row is distinct; the end is start plus
     * the duration.
     */
    private fun session(start: Long, seconds: Int, completed: Boolean = true) =
        StudySessionEntity(0, "s$start$seconds", null, start, start + seconds * 1000L, seconds, completed, false, "", start, start, null)

    private fun task(title: String, dueDate: Long) =
        AcademicTaskEntity(0, title, title, null, dueDate, "EXAM", "", false, 1, null, 0, null)

    /** Runs the main looper (where viewModelScope resumes) until [done] holds, for at most 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        // idleUntil returns quietly on timeout, so the assertions that follow report any failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // viewModelScope resumes on the main looper, which Robolectric only runs when idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Sessions today, yesterday and three days ago, and two tasks; a view model over them. */
    private fun dashboard(): DashboardViewModel {
        runBlocking {
            val sessions = db.studySessionDao()
            // 1500 s + 1300 s today give 46 minutes; the unfinished one is left out.
            sessions.insertSession(session(today + 60_000, 1500))
            sessions.insertSession(session(today + 3_600_000, 1300))
            sessions.insertSession(session(today + 7_200_000, 600, completed = false))
            // Yesterday's hour keeps the streak going into today.
            sessions.insertSession(session(today - day + 60_000, 3600))
            // Three days ago: the gap two days ago ends the streak at 2.
            sessions.insertSession(session(today - 3 * day + 60_000, 3600))
            // Inserted before "sooner", so the expected order proves sorting by due date rather
            // than by insertion.
            db.academicTaskDao().insert(task("later", today + 5 * day))
            db.academicTaskDao().insert(task("sooner", today + 2 * day))
        }
        return dashboardViewModel(db).also { made += it }
    }

    @Test
    fun showsTodaysMinutesStreakAndUpcomingTasks() {
        val vm = dashboard()
        // Starts a collector on upcomingTasks in the view model's scope; it is cancelled with that
        // scope in close().
        vm.viewModelScope.launch { vm.upcomingTasks.collect {} }
        idleUntil { vm.totalStudyMinutesToday.value > 0 && vm.streakDays.value > 0 && vm.upcomingTasks.value.size == 2 }

        // (1500 + 1300) s = 2800 s = 46.67 minutes, reported as 46.
        assertEquals(46, vm.totalStudyMinutesToday.value)
        // Today and yesterday count, and the empty day two days ago stops it at 2.
        assertEquals(2, vm.streakDays.value)
        assertEquals(listOf("sooner", "later"), vm.upcomingTasks.value.map { it.title })
    }

    @Test
    fun streakWithNothingTodayCountsFromYesterday() {
        runBlocking {
            // Nothing today: yesterday and the day before still give a streak of 2, so an empty
            // today does not break it.
            db.studySessionDao().insertSession(session(today - day + 60_000, 600))
            db.studySessionDao().insertSession(session(today - 2 * day + 60_000, 600))
        }
        val vm = dashboardViewModel(db).also { made += it }
        idleUntil { vm.streakDays.value > 0 }
        assertEquals(2, vm.streakDays.value)
        // Sessions on earlier days add nothing to today's minutes.
        assertEquals(0, vm.totalStudyMinutesToday.value)
    }

    @Test
    fun routineMinutes_areRefusedPast24HoursWithTheLessonsAndTheOtherRoutines() {
        val (mine, other) = runBlocking {
            val subject = db.addSubject("s", "math")
            // 600 studied lesson minutes today.
            db.studySessionDao().insertSession(session(today + 60_000, 36_000).copy(subjectId = subject))
            val plans = db.dayPlanDao()
            // The plan's own 100 logged minutes are replaced, not added; the other routine's 500 count.
            val mine = plans.insert(DayPlanEntity(0, "p1", today, null, 1, 60, 100, 0, null))
            plans.insert(DayPlanEntity(0, "p2", today, null, 2, 60, 500, 0, null))
            // A plan for tomorrow; its id is used below as a plan that is not today's.
            mine to plans.insert(DayPlanEntity(0, "p3", today + day, null, 3, 60, null, 0, null))
        }
        // The write queues a sync through WorkManager.
        initWorkManager()
        val vm = dashboardViewModel(db).also { made += it }
        // Waits until today's plans and the minutes map have both loaded, since logRoutineMinutes
        // checks against them.
        idleUntil { vm.dayPlansState.value.size == 2 && vm.minutesByKey.value.isNotEmpty() }
        val plan = vm.dayPlansState.value.single { it.id == mine }

        // 600 + 500 + 341 = 1441 minutes, one past the day.
        assertFalse(vm.logRoutineMinutes(plan, 341))
        // Negative minutes are refused.
        assertFalse(vm.logRoutineMinutes(plan, -1))
        // A plan that is not today's is refused.
        assertFalse(vm.logRoutineMinutes(plan.copy(id = other), 10))
        // 600 + 500 + 340 is exactly one day.
        assertTrue(vm.logRoutineMinutes(plan, 340))
        // The write completes asynchronously, so this waits until the stored value changes.
        idleUntil { runBlocking { db.dayPlanDao().getById(mine)?.actualMinutes } == 340 }
        assertEquals(340, runBlocking { db.dayPlanDao().getById(mine)?.actualMinutes })
    }
}
