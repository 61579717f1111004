package app.calendar

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.work.WorkManager
import app.session.PersianDate
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.withAppDatabase
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.SubjectEntity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A node showing [text] in a dialog. */
internal fun inDialog(text: String) = hasText(text) and hasAnyAncestor(isDialog())
/** A text field in a dialog. */
internal val dialogField = hasSetTextAction() and hasAnyAncestor(isDialog())
internal fun ComposeTestRule.click(matcher: SemanticsMatcher) = onNode(matcher).performClick().also { waitForIdle() }
internal fun ComposeTestRule.click(text: String) = onNodeWithText(text).performScrollTo().performClick().also { waitForIdle() }
internal fun ComposeTestRule.waitForDb(check: suspend (AppDatabase) -> Boolean) = waitUntilOnMainLooper { withAppDatabase(check) }

/** The calendar from the app's start: months, today's plans, note and exam through the day's own dialogs, a plan in the next year. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
    // Set by startIntent when the rule below is made, so they are declared first.
    private var math = 0L
    private var physics = 0L

    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        // Writes queue a sync, and exams their reminders, through WorkManager.
        val intent = appStartIntent(workManager = true)
        withAppDatabase { db ->
            math = db.subjectDao().upsert(SubjectEntity(0, "s1", "ریاضی", color = 0xFF2196F3, targetHours = 2,
                totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 1L, sortOrder = 0))
            physics = db.subjectDao().upsert(SubjectEntity(0, "s2", "فیزیک", color = 0xFF4CAF50, targetHours = 2,
                totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 1L, sortOrder = 1))
        }
        return intent
    }

    private val reminder = { id: Long -> WorkManager.getInstance(compose.activity).getWorkInfosForUniqueWork("reminder_task_$id").get() }

    // The dashboard's header, with its planning button, shows once the dashboard has loaded.
    private fun openCalendar() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("برنامه").fetchSemanticsNodes().isNotEmpty() }
        compose.click("برنامه")
    }

    // At a phone's size, where each dialog's window is narrower than the screen. Robolectric's window
    // manager gives a wrap-content window (a dialog) the whole screen unless useRequestedSize is set, so
    // such a dialog was measured at two widths in every layout pass and never settled; a device gives it
    // its own size, as the property does.
    @Config(qualifiers = "w400dp-h900dp")
    @Test
    fun dayPlansNoteAndExam_areStoredAndTheExamsReminderEnqueued() {
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        try { dayPlansNoteAndExam() } finally { System.clearProperty("robolectric.windowManager.useRequestedSize") }
    }

    private fun dayPlansNoteAndExam() {
        val today = PersianDate.today()
        val todayKey = PersianDate.todayKey()
        val month = PersianDate.monthNames[today.month - 1]
        val next = PersianDate.monthNames[today.month % 12]
        openCalendar()
        // The month list moves to the next month and back.
        compose.click("$month ${today.year}")
        compose.click(next)
        compose.click("$next ${today.year}")
        compose.click(month)
        compose.onNodeWithContentDescription("${today.day}، امروز").performClick()

        // Two subjects for today; a total past 24 hours is refused with a message and a disabled button.
        compose.click("افزودن")
        compose.click(inDialog("ریاضی"))
        compose.onNode(dialogField).performTextInput("90")
        compose.click(inDialog("افزودن"))
        compose.waitForDb { it.dayPlanDao().observeDayPlans().first().size == 1 }
        compose.click("افزودن")
        compose.click(inDialog("فیزیک"))
        compose.onNode(dialogField).performTextInput("1400")
        compose.onNode(inDialog("با این مقدار، مجموع امروز از ۲۴ ساعت بیشتر می\u200cشود")).assertExists()
        compose.onNode(inDialog("افزودن")).assertIsNotEnabled()
        compose.onNode(dialogField).performTextReplacement("60")
        compose.click(inDialog("افزودن"))
        compose.waitForDb { it.dayPlanDao().observeDayPlans().first().size == 2 }

        compose.click("یادداشت")
        compose.click("افزودن")
        compose.onNode(dialogField).performTextInput("مرور فصل ۳")
        compose.click(inDialog("ذخیره"))
        compose.waitForDb { it.dayNoteDao().getByDate(todayKey)?.content == "مرور فصل ۳" }

        compose.click("امتحان")
        compose.click("افزودن")
        compose.onNode(dialogField and hasText("امتحان")).performTextInput("امتحان فیزیک")
        val before = System.currentTimeMillis()
        compose.click(inDialog("ذخیره"))
        // The reminder is enqueued after the exam is stored and its notification written.
        compose.waitForDb { it.academicTaskDao().observeActiveTasks().first().any { task -> reminder(task.id).isNotEmpty() } }

        val plans = withAppDatabase { it.dayPlanDao().observeDayPlans().first() }
        assertEquals(listOf(math to 90, physics to 60), plans.map { it.subjectId to it.targetMinutes })
        assertTrue(plans.all { it.date == todayKey })
        val exam = withAppDatabase { it.academicTaskDao().observeActiveTasks().first() }.single()
        assertEquals("امتحان فیزیک" to todayKey, exam.title to exam.dueDate)
        // With no start time the reminder is due 8 hours into the exam's day (at once when that has passed).
        val infos = reminder(exam.id)
        val fireAt = todayKey + 8 * 3_600_000L
        assertTrue(infos.single().initialDelayMillis in maxOf(0, fireAt - System.currentTimeMillis())..maxOf(0, fireAt - before))
        // The dialogs are closed: no text field keeps the focus.
        assertTrue(compose.onAllNodes(isFocused() and hasSetTextAction()).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun examWithATime_hasItsReminderScheduledForThatTime() {
        openCalendar()
        compose.click("امتحان")
        compose.click("افزودن")
        compose.onNode(dialogField and hasText("امتحان")).performTextInput("امتحان ریاضی")
        // Tomorrow at 09:30.
        val tomorrow = PersianDate.fromMillis(PersianDate.todayKey() + 36 * 3_600_000L)
        compose.onNode(dialogField and hasText("روز")).performTextInput(tomorrow.day.toString())
        compose.onNode(dialogField and hasText("ماه")).performTextInput(tomorrow.month.toString())
        compose.onNode(dialogField and hasText("ساعت")).performTextInput("09")
        compose.onNode(dialogField and hasText("دقیقه")).performTextInput("30")
        val before = System.currentTimeMillis()
        compose.click(inDialog("ذخیره"))
        compose.waitForDb { it.academicTaskDao().observeActiveTasks().first().any { task -> reminder(task.id).isNotEmpty() } }

        val exam = withAppDatabase { it.academicTaskDao().observeActiveTasks().first() }.single()
        assertEquals(9 * 60 + 30, exam.examTimeMinutes)
        // The reminder is due 15 minutes before the exam starts.
        val fireAt = exam.dueDate + (9 * 60 + 15) * 60_000L
        assertTrue(reminder(exam.id).single().initialDelayMillis in fireAt - System.currentTimeMillis()..fireAt - before)
    }

    @Test
    fun examTitle_losesItsDirectionOverride_andIsCutTo3000Characters() {
        openCalendar()
        compose.click("امتحان")
        compose.click("افزودن")
        val long = "ف".repeat(4000)
        compose.onNode(dialogField and hasText("امتحان")).performTextInput("امتحان \u202E$long")
        compose.click(inDialog("ذخیره"))
        compose.waitForDb { it.academicTaskDao().observeActiveTasks().first().any { task -> reminder(task.id).isNotEmpty() } }

        val exam = withAppDatabase { it.academicTaskDao().observeActiveTasks().first() }.single()
        assertEquals("امتحان $long".take(3000), exam.title)
    }

    @Test
    fun monthArrowsStepIntoTheNextYear_whoseFirstDayIsPlanned() {
        val today = PersianDate.today()
        val header = { year: Int, month: Int -> "${PersianDate.monthNames[month - 1]} $year" }
        // The header's arrows, beside its title: the first steps a month back, the second forward.
        val arrow = { shown: String, index: Int -> compose.onNodeWithText(shown).performScrollTo().onSiblings().filter(hasClickAction())[index].performClick() }
        openCalendar()
        for (month in today.month..12) arrow(header(today.year, month), 1)
        compose.onNodeWithContentDescription("1").performClick()
        compose.click("افزودن")
        compose.click(inDialog("ریاضی"))
        compose.onNode(dialogField).performTextInput("60")
        compose.click(inDialog("افزودن"))
        val firstDay = PersianDate.toKey(today.year + 1, 1, 1)
        compose.waitForDb { it.dayPlanDao().observeDayPlans().first().any { plan -> plan.date == firstDay && plan.subjectId == math && plan.targetMinutes == 60 } }

        // Back from Farvardin to Esfand of this year, and on to this month.
        arrow(header(today.year + 1, 1), 0)
        for (month in 12 downTo today.month + 1) arrow(header(today.year, month), 0)
        compose.onNodeWithText(header(today.year, today.month)).assertExists()
    }
}
