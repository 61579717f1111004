package app.screens

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.session.PersianDate
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.util.TimerService
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.withAppDatabase
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The dashboard's today section from the app's start: plans made in the calendar, a timer session and a routine's logged minutes. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        // Writes queue a sync through WorkManager.
        val intent = appStartIntent(workManager = true)
        withAppDatabase { db ->
            db.subjectDao().upsert(SubjectEntity(0, "s1", "ریاضی", color = 0xFF2196F3, targetHours = 2,
                totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 1L, sortOrder = 0))
            db.subjectDao().upsert(SubjectEntity(0, "s2", "فیزیک", color = 0xFF4CAF50, targetHours = 2,
                totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 1L, sortOrder = 1))
            db.routineDao().upsert(RoutineEntity(0, "r1", "ورزش", "🏃", 0xFF70AD47, isActive = true, createdAt = 1L,
                sortOrder = 0, isVariable = true, defaultMinutes = 30))
        }
        return intent
    }

    private fun inDialog(text: String) = hasText(text) and hasAnyAncestor(isDialog())
    private val dialogField = hasSetTextAction() and hasAnyAncestor(isDialog())
    private fun click(matcher: SemanticsMatcher) = compose.onNode(matcher).performClick().also { compose.waitForIdle() }
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick().also { compose.waitForIdle() }
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    private fun waitForDb(check: suspend (AppDatabase) -> Boolean) = compose.waitUntilOnMainLooper { withAppDatabase(check) }
    private fun back() = compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }.also { compose.waitForIdle() }
    private fun openRoutine() = compose.onNode(hasText("🏃 ورزش") and hasClickAction()).performScrollTo().performClick().also { compose.waitForIdle() }
    private fun routinePlan() = withAppDatabase { db -> db.dayPlanDao().observeDayPlans().first().single { it.routineId != null } }

    /** Adds [name] with [minutes] to today in the calendar's add dialog, then waits for the [count]th plan. */
    private fun addToToday(name: String, minutes: String, count: Int) {
        click("افزودن")
        click(inDialog(name))
        compose.onNode(dialogField).performTextReplacement(minutes)
        click(inDialog("افزودن"))
        waitForDb { it.dayPlanDao().observeDayPlans().first().size == count }
    }

    @Test
    fun todaysLessonsRoutineAndLoggedMinutes_followThePlansTheTimerAndTheDialog() {
        // The header, with its planning button, shows once loading ends.
        waitFor(hasText("برنامه"))
        click("برنامه")
        compose.onNodeWithContentDescription("${PersianDate.today().day}، امروز").performClick()
        addToToday("ریاضی", "90", 1)
        addToToday("فیزیک", "45", 2)
        click("روتین")
        addToToday("ورزش", "30", 3)
        back()

        // Today's lessons with their planned minutes, and today's routine with nothing logged yet.
        waitFor(hasText("۹۰ دقیقه"))
        compose.onNodeWithText("۴۵ دقیقه").assertExists()
        compose.onNode(hasText("🏃 ورزش") and hasText("۰ دقیقه")).assertExists()

        // 30 minutes of the first subject with the timer (its service as NavRoutesTest runs it).
        click(hasText("📖 ریاضی") and hasClickAction())
        waitFor(hasText("شروع"))
        click("شروع")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(TimerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        app.sendBroadcast(Intent("com.solbetro.app.STOP").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        try {
            waitForDb { it.studySessionDao().getAllSessions().isNotEmpty() }
        } finally {
            service.destroy()
        }
        back()
        waitFor(hasText("۳۰ دقیقهٔ امروز"))

        // The routine's dialog logs 40 minutes on today's plan, and the row shows them.
        openRoutine()
        compose.onNode(dialogField).performTextReplacement("40")
        click(inDialog("ثبت"))
        waitForDb { routinePlan().actualMinutes == 40 }
        waitFor(hasText("🏃 ورزش") and hasText("۴۰ دقیقه"))

        // 30 studied minutes and 1411 for the routine pass 24 hours: refused, the plan keeps its 40.
        openRoutine()
        compose.onNode(dialogField).performTextReplacement("1411")
        click(inDialog("ثبت"))
        compose.onNode(inDialog("مجموع زمان دروس و روتین\u200cهای ثبت\u200cشده نمی\u200cتواند از ۲۴ ساعت بیشتر شود")).assertExists()
        click(inDialog("انصراف"))
        assertEquals(40, routinePlan().actualMinutes)
    }
}
