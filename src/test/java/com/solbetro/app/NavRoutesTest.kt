package com.solbetro.app

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.session.PersianDate
import app.stats.session
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.util.TimerService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSystemClock

/**
 * The graph's destinations timer, calendar, premium and stats, opened from the app's start past
 * onboarding: premium and stats from the drawer, the calendar from the
 * dashboard's planning button, the timer from a subject on the dashboard (and run through its
 * service and notification buttons).
 */
@RunWith(RobolectricTestRunner::class)
class NavRoutesTest {
    // Set by startIntent when the rule below is made, so it is declared first.
    private var subjectId = 0L

    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        val intent = appStartIntent()
        subjectId = withAppDatabase { db ->
            db.subjectDao().upsert(SubjectEntity(0, "s1", "Physics", color = 0xFF2196F3, targetHours = 2,
                totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 1L, sortOrder = 0))
                // Planned for today, so the dashboard lists it among today's lessons.
                .also { db.dayPlanDao().insert(DayPlanEntity(0, "p1", PersianDate.todayMillis(), it, null, 45, null, 0, null)) }
        }
        return intent
    }

    // The drawer's sheet is composed while closed: the section opens on a tap, then its item.
    private fun openFromDrawer(section: String, item: String) {
        compose.onNodeWithText(section).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(item).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /** A notification button: its broadcast reaches TimerActionReceiver, whose service start is handed to the service. */
    private fun notificationButton(service: ServiceController<TimerService>, action: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        compose.waitForIdle()
    }

    @Test
    fun timerStartedForTheSubject_pausedFromTheNotification_savesTheStudiedMinutes() {
        // The subject comes from Room on its own thread; the dashboard shows it as "📖 Physics".
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Physics", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Physics", substring = true) and hasClickAction()).performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("داشبورد").assertDoesNotExist()
        // The timer's top bar names the subject once the view model has read it from the database.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Physics").fetchSemanticsNodes().isNotEmpty() }

        // Start: the screen starts the foreground service for the subject.
        compose.onNodeWithText("شروع").performClick()
        compose.waitForIdle()
        val start = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
        assertEquals(TimerService.ACTION_TIMER_START, start.action)
        assertEquals(subjectId, start.getLongExtra("subject_id", 0))
        val service = Robolectric.buildService(TimerService::class.java, start).create().startCommand(0, 1)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25))
        // Paused from the notification, the screen shows its start button again; paused time isn't counted.
        notificationButton(service, "com.solbetro.app.PAUSE")
        compose.onNodeWithText("شروع").assertExists()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        notificationButton(service, "com.solbetro.app.RESUME")
        compose.onNodeWithText("توقف موقت").assertExists()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        notificationButton(service, "com.solbetro.app.STOP")

        try {
            compose.waitUntilOnMainLooper { withAppDatabase { it.studySessionDao().getAllSessions() }.isNotEmpty() }
        } finally {
            service.destroy()
        }
        val saved = withAppDatabase { it.studySessionDao().getAllSessions() }.single()
        assertEquals(subjectId, saved.subjectId)
        assertEquals(30 * 60, saved.durationSeconds)
        // Back on the dashboard, today's study shows the saved minutes.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("۳۰ دقیقه").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun timerSessionPastTwentyFourHours_isRefusedWithAMessageUntilClosed() {
        // 23 h 50 min studied today, stored while the dashboard is shown.
        withAppDatabase { it.studySessionDao().insertSession(session(subjectId, PersianDate.todayStartMillis(), 23 * 60 + 50)) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Physics", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Physics", substring = true) and hasClickAction()).performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Physics").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("شروع").performClick()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20))
        compose.waitUntilOnMainLooper { compose.onAllNodes(hasText("پایان و ثبت") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("پایان و ثبت").performClick()

        val message = "امروز شما با ۲۴ ساعت مطالعه و روتین پر شده است"
        compose.waitUntilOnMainLooper { compose.onAllNodesWithText(message, substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, withAppDatabase { it.studySessionDao().getAllSessions() }.size)
        compose.onNodeWithText("بستن").performClick()
        compose.onNodeWithText(message, substring = true).assertDoesNotExist()
    }

    @Test
    fun calendarShowsTheCurrentMonth() {
        // The dashboard's planning button opens it, once the dashboard has loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("برنامه").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("برنامه").performClick()
        compose.waitForIdle()
        val today = PersianDate.today()
        compose.onAllNodesWithText(PersianDate.monthNames[today.month - 1], substring = true).onFirst().assertExists()
    }

    @Test
    fun premiumShowsThePlans() {
        openFromDrawer("اپلیکیشن", "اشتراک ویژه")
        compose.onNodeWithText("اشتراک پریمیوم").assertExists()
    }

    @Test
    fun statsFromTheDrawer_showTheStoredSessions() {
        val today = PersianDate.todayStartMillis()
        withAppDatabase { db ->
            db.studySessionDao().insertSession(session(subjectId, today + 60_000, 30))
            db.studySessionDao().insertSession(session(subjectId, today + 3_600_000, 45))
        }
        openFromDrawer("پیشرفت من", "آمار")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("کل مطالعه").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("کل مطالعه") and hasText("۱ ساعت و ۱۵ دقیقه")).assertExists()
        compose.onNode(hasText("تعداد جلسات") and hasText("۲")).assertExists()
    }
}
