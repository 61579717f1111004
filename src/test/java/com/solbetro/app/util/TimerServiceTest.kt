/*
 * Runs TimerService under Robolectric, feeding it start, stop and discard intents directly through
 * a ServiceController, and checks which study sessions it saves to an in-memory database.
 * TimerTestApp replaces the application: it implements Hilt's GeneratedComponentManager, so
 * entry-point lookups on it return a component that hands out the test's database and a
 * SyncScheduler. The database is attached to the application before the service is created, and
 * each test advances the shadow clock between commands to set how long the timer ran.
 */
package com.solbetro.app.util

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.DatabaseEntryPoint
import app.di.SessionSaverEntryPoint
import app.session.PersianDate
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.inMemoryDatabase
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** Hands the session saver an in-memory database through the two entry points it reads. */
class TimerTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Assigned by the test class before the service is built; reading it before then throws.
     */
    lateinit var db: AppDatabase
    /**
     * One object serves both entry points; syncScheduler builds a new scheduler on every call.
     */
    private val component = object : GeneratedComponent, DatabaseEntryPoint, SessionSaverEntryPoint {
        override fun appDatabase() = db
        override fun syncScheduler() = SyncScheduler(this@TimerTestApp)
    }
    override fun generatedComponent(): Any = component
}

/** The timer's foreground service, driven by intents (start, pause, resume and stop from the app's start: NavRoutesTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TimerTestApp::class)
class TimerServiceTest {
    /**
     * Field initializers run in order, so the database is attached here before the service
     * controller below is created.
     */
    private val app = ApplicationProvider.getApplicationContext<TimerTestApp>().also { it.db = inMemoryDatabase() }
    private val db = app.db
    private val sessions = db.studySessionDao()
    /**
     * It is a var so a test can destroy this service and run a fresh one.
     */
    private var service: ServiceController<TimerService> = Robolectric.buildService(TimerService::class.java).create()
    /**
     * Every command gets the next start id, as successive start requests would.
     */
    private var startId = 0

    @After fun close() {
        service.destroy()
        db.close()
    }

    private fun subject(): Long = runBlocking {
        db.subjectDao().upsert(SubjectEntity(0, "s-uuid", "Physics", color = 1L, targetHours = 0, totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 0, sortOrder = 0))
    }

    private fun command(action: String, subjectId: Long = 0) {
        // subject_id defaults to 0 for commands that need no subject, such as stop and discard.
        val intent = Intent(app, TimerService::class.java).setAction(action).putExtra("subject_id", subjectId)
        service.withIntent(intent).startCommand(0, ++startId)
    }

    private fun minutes(m: Long) = ShadowSystemClock.advanceBy(Duration.ofMinutes(m))

    /**
     * Polls every 20 ms until at least the expected number of rows exist; a timeout fails after 10
     * s.
     */
    private fun savedSessions(expected: Int): List<StudySessionEntity> = runBlocking {
        withTimeout(10_000) {
            while (sessions.getAllSessions().size < expected) delay(20)
        }
        sessions.getAllSessions()
    }

    /**
     * The clock moves between start and stop, so the stopped session covers exactly the given
     * number of minutes.
     */
    private fun runTimer(subjectId: Long, studied: Long) {
        command(TimerService.ACTION_TIMER_START, subjectId)
        minutes(studied)
        command(TimerService.ACTION_TIMER_STOP)
    }

    @Test
    fun discard_savesNothing() = runBlocking {
        command(TimerService.ACTION_TIMER_START, subject())
        minutes(20)
        command(TimerService.ACTION_TIMER_DISCARD)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Nothing should be written, so no row can be waited for; a fixed delay gives any late
        // write time to show up before the count is checked.
        delay(300)
        assertEquals(0, sessions.getAllSessions().size)
    }

    @Test
    fun dailyCap_1440CreditedMinutesIncludingRoutines() {
        val subjectId = subject()
        val today = PersianDate.todayStartMillis()
        runBlocking {
            sessions.insertSession(StudySessionEntity(0, "old", subjectId, today + 1, today + 2, 1400 * 60, true, false, "", 0, 0, null))
            db.dayPlanDao().insert(DayPlanEntity(0, "plan", today, null, 7L, 30, 30, 0, null))
        }
        // 1400 + 30 routine minutes leave 10: a 20-minute session is dropped...
        runTimer(subjectId, 20)
        // Here too, the dropped session leaves nothing to wait for, so a fixed delay comes before
        // checking that only the old row exists.
        runBlocking {
            delay(300)
            assertEquals(1, sessions.getAllSessions().size)
        }

        // ...and a 10-minute one fills the day exactly and is kept.
        service.destroy()
        // The second run gets a newly created service after the first one is destroyed.
        service = Robolectric.buildService(TimerService::class.java).create()
        runTimer(subjectId, 10)
        // Sorting the durations makes the check independent of the order the rows are read in.
        assertEquals(listOf(10 * 60, 1400 * 60), savedSessions(2).map { it.durationSeconds }.sorted())
    }
}
