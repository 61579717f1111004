package app.screens

import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.calendar.click
import app.calendar.dialogField
import app.calendar.inDialog
import app.account.NotificationCreator
import app.billing.StudyTimer
import app.calendar.waitForDb
import app.session.PersianDate
import com.solbetro.app.addSubject
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.withAppDatabase
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dashboard from the app's start: its today section (plans made in the calendar, a session studied today and a
 * routine's logged minutes), and the week's plan, the top bar's buttons and the running subject over stored plans.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    // Set by startIntent when the rule below is made, so they are declared first.
    private var math = 0L
    private var physics = 0L

    @get:Rule
    val compose = mainActivityRule(startIntent())

    /** The week's plans and notices of [weekPlanNoticesAndTheRunningSubject], stored as its rules are applied, before the app starts. */
    @get:Rule
    val weekSeed = TestRule { base, test -> base.also { if (test.methodName == "weekPlanNoticesAndTheRunningSubject") storeWeek() } }

    private fun startIntent(): Intent {
        // Writes queue a sync through WorkManager.
        val intent = appStartIntent(workManager = true)
        withAppDatabase { db ->
            math = db.addSubject("s1", "ریاضی")
            physics = db.addSubject("s2", "فیزیک")
            // 30 minutes of the first subject studied today.
            val start = PersianDate.todayStartMillis() + 60_000
            db.studySessionDao().insertSession(StudySessionEntity(0, "t1", math, start, start + 1_800_000, 1_800, true, false, "", start, start, null))
            db.routineDao().upsert(RoutineEntity(0, "r1", "ورزش", "🏃", 0xFF70AD47, isActive = true, createdAt = 1L,
                sortOrder = 0, isVariable = true, defaultMinutes = 30))
        }
        return intent
    }

    /** Today's plans of both subjects (90 and 45), math's 50 and physics' 20 on two other days of this week, a third subject with none, two unread notices. */
    private fun storeWeek() = withAppDatabase { db ->
        db.addSubject("s3", "زمین\u200cشناسی")
        val today = PersianDate.today()
        // Days of this week (Saturday first) by their index, so the plans stay in this week on any day.
        fun day(index: Int) = PersianDate.toMillis(today.year, today.month, today.day - today.dayOfWeek() + index % 7)
        listOf(math to 0, physics to 0, math to 1, physics to 2).zip(listOf(90, 45, 50, 20)) { (subject, days), minutes ->
            db.dayPlanDao().insert(DayPlanEntity(0, "p$subject$days", day(today.dayOfWeek() + days), subject, null, minutes, null, 0, null))
        }
        NotificationCreator(db.notificationDao()).createNotification("یادآور", "امروز درس بخوان", "REMINDER")
        NotificationCreator(db.notificationDao()).createNotification("مدال", "یک مدال گرفتی", "ACHIEVEMENT")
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
        // Lessons and routines come from their own flows: each row is waited for.
        waitFor(hasText("۹۰ دقیقه"))
        waitFor(hasText("۴۵ دقیقه"))
        waitFor(hasText("🏃 ورزش") and hasText("۰ دقیقه"))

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

    @Test
    fun weekPlanNoticesAndTheRunningSubject() {
        // Today's lessons with today's planned minutes (math's 50 on another day is not added); the unplanned subject is not listed.
        waitFor(hasText("۹۰ دقیقه"))
        waitFor(hasText("۴۵ دقیقه"))
        compose.onAllNodes(hasText("زمین\u200cشناسی", substring = true)).assertCountEquals(0)
        // Math's row: its 30 minutes studied in all and today; today's bar at 30 of the 135 planned.
        val mathRow = hasText("ریاضی", substring = true) and hasClickAction()
        waitFor(mathRow and hasText("۳۰ دقیقه") and hasText("۳۰ دقیقهٔ امروز"))
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(30f / 135, 0f..1f))).assertExists()

        // The week's plan: 205 minutes on three days; opened, each subject's minutes (140 and 65).
        waitFor(hasText("۳ ساعت و ۲۵ دقیقه") and hasText("۳ روز"))
        compose.onNodeWithText("۲ ساعت و ۲۰ دقیقه").assertDoesNotExist()
        compose.click("برنامه هفتگی")
        compose.onNodeWithText("۲ ساعت و ۲۰ دقیقه").assertExists()
        compose.onNodeWithText("۱ ساعت و ۵ دقیقه").assertExists()

        // The notifications button shows the two unread and opens the inbox; the premium button opens premium.
        waitFor(hasText("اعلان\u200cها") and hasText("۲") and hasClickAction())
        compose.onNodeWithText("اعلان\u200cها").performClick()
        waitFor(hasText("اعلان\u200cها (2)"))
        back()
        compose.onNodeWithText("⭐ اشتراک ویژه").performClick()
        waitFor(hasText("اشتراک پریمیوم"))
        back()

        // A physics timer started: back on the dashboard, physics is the running subject, and math's row is set apart.
        compose.onNode(hasText("فیزیک", substring = true) and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("شروع"))
        try {
            compose.onNodeWithText("شروع").performClick()
            back()
            waitFor(mathRow and isNotEnabled())
            compose.onNode(hasText("فیزیک", substring = true) and hasClickAction()).assertIsEnabled()
        } finally {
            // The timer is process-wide: its ticker is stopped before the reset, so no tick can set it running again.
            runBlocking { StudyTimer.collectJob?.cancelAndJoin() }
            StudyTimer.reset()
        }
    }
}
