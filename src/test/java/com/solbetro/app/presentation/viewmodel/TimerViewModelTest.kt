/*
 * Drives TimerViewModel under Robolectric against an in-memory Room database by pressing the timer
 * screen's callbacks (TimerActionCallback, TimerCallbacks, TimerAction), then checks the sessions
 * they write and the UI state they publish. Time passes only when ShadowSystemClock is advanced,
 * and posted main-thread work runs only when the main looper is idled, so every press is followed
 * by idle(). Saves finish on other threads, so the checks poll the state or the database inside a
 * ten-second timeout. StudyTimer and TimerService hold static state that outlives a test, so it is
 * reset after each test, before the database is closed.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.account.DayPlanRepository
import app.account.StudySessionRepository
import app.billing.StudyTimer
import app.session.PersianDate
import app.study.model.StudySession
import app.sync.SyncScheduler
import app.ui.screens.TimerAction
import app.ui.screens.TimerActionCallback
import app.ui.screens.TimerCallbacks
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.util.TimerService
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The timer screen's buttons, through TimerViewModel and its jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimerViewModelTest {
    /**
     * WorkManager refuses a second initialize in the same process, so the isInitialized check lets
     * every test instance share the first setup, which uses a single-thread task executor.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also {
        if (!WorkManager.isInitialized()) WorkManager.initialize(it, Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build())
    }
    /**
     * JUnit builds a new instance for each test, so each test gets its own empty database and
     * shares no rows with the others.
     */
    private val db = inMemoryDatabase()
    private val sync = SyncScheduler(app)
    /**
     * Both repositories share one database, one pending-op DAO and one scheduler, so a session
     * write and any op it queues land in the same store.
     */
    private val vm = TimerViewModel(
        app,
        StudySessionRepository(db.studySessionDao(), db.pendingOpDao(), db, sync),
        db.subjectDao(),
        db.userSettingsDao(),
        DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync),
    )
    /**
     * The callbacks require a HapticFeedback, but no test checks vibration, so this one does
     * nothing.
     */
    private val haptics = object : HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {}
    }
    /**
     * The subject is inserted before any test body runs, and the value upsert returns is used as
     * the subject's id in every call and assertion below.
     */
    private val subjectId = runBlocking {
        db.subjectDao().upsert(SubjectEntity(0, "s-uuid", "Physics", color = 1L, targetHours = 0, totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 0, sortOrder = 0))
    }

    /**
     * The static timer and the save flag are cleared first, and the database is closed last.
     */
    @After fun close() {
        StudyTimer.reset()
        // Set by the view model's own save; only the service's stop, which never runs here, clears it.
        TimerService.saveSuppressed = false
        db.close()
    }

    /**
     * Robolectric's paused main looper holds posted work until it is idled; this runs everything
     * queued so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Moves the shadow clock forward, so the timer's elapsed time grows by exactly the given
     * minutes, with no real waiting.
     */
    private fun minutes(m: Long) = ShadowSystemClock.advanceBy(Duration.ofMinutes(m))
    /**
     * Index 0 is the button that starts, pauses and resumes in turn, and index 1 (finish) ends the
     * session; idling after each press lets its posted work run before the next step.
     */
    private fun primary() = TimerActionCallback(haptics, vm, 0).invoke().also { idle() }
    private fun finish() = TimerActionCallback(haptics, vm, 1).invoke().also { idle() }

    /**
     * Idles the looper between checks until the state reports either a finished save or a save
     * error, then reads every stored row; if neither comes within 10 s, the timeout fails the
     * test.
     */
    private fun sessionsAfterWrite(): List<StudySessionEntity> = runBlocking {
        withTimeout(10_000) {
            while (vm.uiState.value.isFinished.not() && vm.uiState.value.saveError == null) {
                idle()
                delay(20)
            }
        }
        db.studySessionDao().getAllSessions()
    }

    @Test
    fun startPauseResumeFinish_savesTheRunningMinutesForTheSubject() {
        // Worked example: 20 running minutes plus 10 more after the resume give 30 minutes, so
        // 1800 seconds are saved; the 5 paused minutes are not counted.
        vm.startTimer(subjectId)
        idle()
        primary() // start: the foreground service is asked to run
        // nextStartedService takes the intent the view model used to start the service off
        // Robolectric's queue.
        assertEquals(TimerService.ACTION_TIMER_START, shadowOf(app).nextStartedService.action)
        minutes(20)
        primary() // pause
        minutes(5)
        primary() // resume
        minutes(10)
        primary() // pause
        finish()

        val saved = sessionsAfterWrite().single()
        assertEquals(subjectId, saved.subjectId)
        assertEquals(30 * 60, saved.durationSeconds)
    }

    @Test
    fun start_showsTheSubjectAndItsTodayAndWeekMinutes() {
        runBlocking {
            // Seconds are summed before dividing: two 90 s sessions make 3 minutes.
            repeat(2) { vm.sessionRepository.insertSession(StudySession(subjectId = subjectId, startTime = PersianDate.todayStartMillis(), endTime = null, durationSeconds = 90)) }
            // Both sessions start at today's start, so they count toward the week as well as the
            // day, and both totals come out at 3.
            vm.startTimer(subjectId)
            // subjectName is filled in asynchronously, so the loop waits for it; after that, the
            // minute totals are read.
            withTimeout(10_000) { while (vm.uiState.value.subjectName != "Physics") { idle(); delay(20) } }
        }
        assertEquals(3L, vm.uiState.value.todayRecordedMinutes)
        assertEquals(3L, vm.uiState.value.weekRecordedMinutes)
    }

    @Test
    fun finish_overTheDailyCap_savesNothingAndSaysSo() {
        runBlocking {
            // An existing row of 1430 minutes today means a further 20 minutes would make 1450,
            // over the 1440-minute day, so only this row may remain, an error is set and elapsed
            // time returns to 0.
            db.studySessionDao().insertSession(StudySessionEntity(0, "old", subjectId, PersianDate.todayStartMillis() + 1, null, 1430 * 60, true, false, "", 0, 0, null))
        }
        vm.startTimer(subjectId)
        idle()
        primary()
        minutes(20)
        primary()
        finish()

        assertEquals(1, sessionsAfterWrite().size)
        assertNotNull(vm.uiState.value.saveError)
        assertEquals(0L, vm.uiState.value.elapsedMillis)
    }

    @Test
    fun todayCardEdit_replacesTodaysSessions_andShowsTheMinutesOnTheTimer() {
        // Two 600 s sessions make 20 minutes today; the edit to 25 must replace both with a single
        // 1500 s row.
        runBlocking { repeat(2) { vm.sessionRepository.insertSession(StudySession(subjectId = subjectId, startTime = PersianDate.todayStartMillis(), endTime = null, durationSeconds = 600)) } }
        vm.startTimer(subjectId)
        idle()
        TimerCallbacks(vm, 0).invoke(25)
        val saved = runBlocking {
            // elapsedMillis leaves 0 only once the edit has been applied, so it serves as the
            // signal that the write has finished.
            withTimeout(10_000) { while (vm.uiState.value.elapsedMillis == 0L) { idle(); delay(20) } }
            db.studySessionDao().getAllSessions()
        }
        assertEquals(listOf(25 * 60), saved.map { it.durationSeconds })
        assertEquals(25 * 60_000L, vm.uiState.value.elapsedMillis)
    }

    @Test
    fun manualMinutes_overADay_areRefused_andADayIsSaved() {
        vm.startTimer(subjectId)
        idle()
        // The field is set straight through _uiState, and index 2 submits the manual minutes; the
        // refusal is checked at once with no idling, so it is set synchronously.
        vm._uiState.value = vm._uiState.value.copy(manualMinutes = "۱۴۴۱")
        TimerAction(vm, 2).invoke()
        assertNotNull(vm.uiState.value.saveError)

        // 1440 minutes, one full day, is accepted and saved as 1440 × 60 = 86 400 seconds;
        // clearing saveError keeps the earlier refusal from carrying over.
        vm._uiState.value = vm._uiState.value.copy(manualMinutes = "1440", saveError = null)
        TimerAction(vm, 2).invoke()
        val saved = runBlocking {
            withTimeout(10_000) { while (db.studySessionDao().getAllSessions().isEmpty()) { idle(); delay(20) } }
            db.studySessionDao().getAllSessions().single()
        }
        assertEquals(1440 * 60, saved.durationSeconds)
        assertEquals(subjectId, saved.subjectId)
    }

    @Test
    fun notificationPause_reachesTheScreensTimer() {
        vm.startTimer(subjectId)
        idle()
        primary()
        // The service is built by hand and fed the start intent that the primary press queued.
        val service = Robolectric.buildService(TimerService::class.java).create()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        minutes(20)
        app.sendBroadcast(Intent("com.solbetro.app.PAUSE").setPackage(app.packageName))
        idle()
        // The PAUSE broadcast leads to another service start, and that intent is handed to the
        // service as its second command.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        idle()

        assertFalse(vm.uiState.value.isRunning)
        // The pause came after 20 clock minutes, so the screen's timer must stop at exactly 20 ×
        // 60 000 ms.
        assertEquals(20 * 60_000L, vm.uiState.value.elapsedMillis)
        service.destroy()
    }
}
