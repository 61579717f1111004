package app.screens

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.calendar.click
import app.calendar.dialogField
import app.calendar.inDialog
import app.calendar.waitForDb
import app.session.PersianDate
import com.solbetro.app.addSubject
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.withAppDatabase
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's today section from the app's start: plans made in the calendar, a session studied today and a routine's logged minutes. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        // Writes queue a sync through WorkManager.
        val intent = appStartIntent(workManager = true)
        withAppDatabase { db ->
            val math = db.addSubject("s1", "ریاضی")
            db.addSubject("s2", "فیزیک")
            // 30 minutes of the first subject studied today.
            val start = PersianDate.todayStartMillis() + 60_000
            db.studySessionDao().insertSession(StudySessionEntity(0, "t1", math, start, start + 1_800_000, 1_800, true, false, "", start, start, null))
            db.routineDao().upsert(RoutineEntity(0, "r1", "ورزش", "🏃", 0xFF70AD47, isActive = true, createdAt = 1L,
                sortOrder = 0, isVariable = true, defaultMinutes = 30))
        }
        return intent
    }

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    private fun back() = compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }.also { compose.waitForIdle() }
    private fun openRoutine() = compose.onNode(hasText("🏃 ورزش") and hasClickAction()).performScrollTo().performClick().also { compose.waitForIdle() }
    private fun routinePlan() = withAppDatabase { db -> db.dayPlanDao().observeDayPlans().first().single { it.routineId != null } }

    /** Adds [name] with [minutes] to today in the calendar's add dialog, then waits for the [count]th plan. */
    private fun addToToday(name: String, minutes: String, count: Int) {
        compose.click("افزودن")
        compose.click(inDialog(name))
        compose.onNode(dialogField).performTextReplacement(minutes)
        compose.click(inDialog("افزودن"))
        compose.waitForDb { it.dayPlanDao().observeDayPlans().first().size == count }
    }

    @Test
    fun todaysLessonsRoutineAndLoggedMinutes_followThePlansTheStudiedSessionAndTheDialog() {
        // The header, with its planning button, shows once loading ends.
        waitFor(hasText("برنامه"))
        compose.click("برنامه")
        compose.onNodeWithContentDescription("${PersianDate.today().day}، امروز").performClick()
        addToToday("ریاضی", "90", 1)
        addToToday("فیزیک", "45", 2)
        compose.click("روتین")
        addToToday("ورزش", "30", 3)
        back()

        // Today's lessons with their planned minutes, and today's routine with nothing logged yet.
        waitFor(hasText("۹۰ دقیقه"))
        compose.onNodeWithText("۴۵ دقیقه").assertExists()
        compose.onNode(hasText("🏃 ورزش") and hasText("۰ دقیقه")).assertExists()

        // The first subject's 30 minutes studied today.
        waitFor(hasText("۳۰ دقیقهٔ امروز"))

        // The routine's dialog logs 40 minutes on today's plan, and the row shows them.
        openRoutine()
        compose.onNode(dialogField).performTextReplacement("40")
        compose.click(inDialog("ثبت"))
        compose.waitForDb { routinePlan().actualMinutes == 40 }
        waitFor(hasText("🏃 ورزش") and hasText("۴۰ دقیقه"))

        // 30 studied minutes and 1411 for the routine pass 24 hours: refused, the plan keeps its 40.
        openRoutine()
        compose.onNode(dialogField).performTextReplacement("1411")
        compose.click(inDialog("ثبت"))
        compose.onNode(inDialog("مجموع زمان دروس و روتین\u200cهای ثبت\u200cشده نمی\u200cتواند از ۲۴ ساعت بیشتر شود")).assertExists()
        compose.click(inDialog("انصراف"))
        assertEquals(40, routinePlan().actualMinutes)
    }
}
