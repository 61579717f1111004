/*
 * Checks the calendar view model against real repositories over one in-memory database. It covers
 * day plans capped at 24 hours per day, reminder work queued at the right delay, clearing overdue
 * tasks and their reminders, building one day's content from a hand-made UI state, and the Compose
 * calendar screen. Fields are built in order: database, sync scheduler, a shared UserRepository,
 * then the view model in init after WorkManager is re-initialised. The database is closed after
 * each test.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.ui.screens.CalendarScreen
import java.time.LocalDate
import java.time.ZoneId
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.account.AcademicTaskRepository
import app.account.DayPlanRepository
import app.account.NotificationCreator
import app.account.PlannerRepository
import app.account.RoutineDao
import app.account.UserRepository
import app.data.GeminiRepository
import app.data.ProfileRepository
import app.presentation.jobs.CalendarSlotJob
import app.presentation.jobs.CalendarUiState
import app.presentation.jobs.scheduleReminderCoroutine
import app.presentation.jobs.validateNewDayPlan
import app.session.PersianDate
import app.study.model.AcademicTask
import app.study.model.DayNote
import app.study.model.EventKind
import app.study.model.Subject
import app.sync.SyncScheduler
import com.solbetro.app.data.local.inMemoryDatabase
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The calendar view model over its real repositories on an in-memory AppDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = inMemoryDatabase()
    private val sync = SyncScheduler(context)
    /**
     * Passed to the view model and also used directly by tests to insert and observe subjects, so
     * both sides see the same rows.
     */
    private val subjects = UserRepository(db.subjectDao(), db.pendingOpDao(), db.dayPlanDao(), db.studySessionDao(), db.academicTaskDao(), db, sync)
    /**
     * Assigned in init, only after WorkManager has a fresh instance for this test.
     */
    private val vm: CalendarViewModel

    init {
        // WorkManager keeps its instance in a static that outlives earlier tests; each test starts its own.
        WorkManagerImpl.setDelegate(null)
        // WorkManager.initialize throws when an instance is already set, which is why the delegate
        // is cleared first; the single-thread executor keeps task bookkeeping off the test thread.
        WorkManager.initialize(context, Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        // Arguments are positional; the ProfileRepository and GeminiRepository slots get proxies
        // from unused().
        vm = CalendarViewModel(
            subjects,
            RoutineDao(db.routineDao(), db.dayPlanDao(), db.pendingOpDao(), db, sync),
            DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync),
            PlannerRepository(db.dayNoteDao(), db.pendingOpDao(), db, sync),
            AcademicTaskRepository(db.academicTaskDao(), db.pendingOpDao(), db, sync, context),
            unused<ProfileRepository>(),
            NotificationCreator(db.notificationDao()),
            unused<GeminiRepository>(),
            context,
        )
    }

    /**
     * Only the last test renders Compose content through this rule.
     */
    @get:Rule
    val rule = createComposeRule()

    @After fun close() = db.close()

    // Answers null to every call: no Gemini key, no profile.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Two whole days after today's key, in milliseconds (2 × 86,400,000), so every plan and
     * reminder here lies in the future.
     */
    private val day = PersianDate.todayKey() + 2 * 86_400_000L

    /**
     * Looks up the unique work named after the task id and requires exactly one ENQUEUED entry
     * (single throws on zero or several), returning its initial delay.
     */
    private fun reminderDelay(taskId: Long): Long =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder_task_$taskId").get()
            .single { it.state == WorkInfo.State.ENQUEUED }.initialDelayMillis

    @Test
    fun plansPast24HoursInOneDay_areRefused() = runBlocking {
        // Collects each validation callback's outcome in call order.
        val results = mutableListOf<Pair<Boolean, String?>>()
        // A 1200-minute plan for the day is accepted and stored.
        CalendarSlotJob(vm, day, { ok, msg -> results += ok to msg }, 1200, 1L).run()
        // 1200 + 300 = 1500 minutes exceeds 1440, so this one is refused with the message checked
        // below.
        vm.validateNewDayPlan(day, { ok, msg -> results += ok to msg }, 300, 7L)
        // 1200 + 240 = 1440 is exactly a day and is accepted, so the cap is inclusive.
        vm.validateNewDayPlan(day, { ok, msg -> results += ok to msg }, 240, 7L)
        // A plan on another day does not count against this one.
        vm.validateNewDayPlan(day + 86_400_000L, { ok, msg -> results += ok to msg }, 1440, 7L)

        assertEquals(listOf(true to null, false to "جمع ساعت‌های این روز از ۲۴ ساعت بیشتر می‌شود", true to null, true to null), results)
        // The refused 300-minute plan was never written; only the three accepted ones are stored.
        assertEquals(listOf(1200, 240, 1440), db.dayPlanDao().observeDayPlans().first().map { it.targetMinutes })
    }

    @Test
    fun examReminder_isEnqueuedFifteenMinutesBeforeItsStart_or8HoursIntoTheDay() = runBlocking {
        // Taken before scheduling, so the computed expected delay is an upper bound for the real
        // one.
        val now = System.currentTimeMillis()
        // The title has surrounding spaces and the start is 540 minutes into the day.
        scheduleReminderCoroutine("  امتحان ریاضی ", "", vm, null, day, EventKind.EXAM, 540)
        val task = vm.taskRepository.observeActiveTasks().first().single()
        // The stored title is trimmed.
        assertEquals("امتحان ریاضی", task.title)
        // 540 − 15 = 525 minutes after the day's key, less the current time; the delay may be up
        // to 10 s smaller because time passes before enqueueing.
        val expected = day + 525 * 60_000L - now
        assertTrue(reminderDelay(task.id) in expected - 10_000..expected)

        // With no start time the reminder falls 8 hours into the day.
        val expected8h = day + 8 * 3_600_000L - System.currentTimeMillis()
        // Id 99 belongs to no stored task, yet the reminder is still enqueued under its name.
        vm.syncExamReminder(99L, "ارائه", day, null)
        assertTrue(reminderDelay(99L) in expected8h - 10_000..expected8h)
    }

    @Test
    fun overdueTasks_areClearedWithTheirReminders() = runBlocking {
        // Yesterday's key, so the task saved with it is overdue.
        val past = PersianDate.todayKey() - 86_400_000L
        val overdue = vm.taskRepository.saveTask(AcademicTask(0L, "تکلیف", null, past, EventKind.ASSIGNMENT, "", false, 0, null))
        val upcoming = vm.taskRepository.saveTask(AcademicTask(0L, "امتحان", null, day, EventKind.EXAM, "", false, 0, null))
        // Gives the overdue task a reminder so its cancellation can be checked.
        vm.syncExamReminder(overdue, "تکلیف", day, null)

        vm.taskRepository.cancelExpiredReminders(System.currentTimeMillis())

        // Only the upcoming task is still active.
        assertEquals(listOf(upcoming), vm.taskRepository.observeActiveTasks().first().map { it.id })
        // Every work entry for the overdue task must be cancelled, not just one.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder_task_$overdue").get().all { it.state == WorkInfo.State.CANCELLED })
        // Two upserts on save, then one more for the cleared task.
        assertEquals(3, db.pendingOpDao().loadAll().count { it.opType == "UPSERT" })
    }

    @Test
    fun plansForTwoSubjects_dayNoteAndExam_comeBackAsTheDaysContent() = runBlocking {
        // The returned ids serve as subject ids for the plans below.
        val math = subjects.insertSubject(Subject(0L, "ریاضی", "📐", 1L, 10, 0L, 0, true, 0L, 0))
        val physics = subjects.insertSubject(Subject(0L, "فیزیک", "🔭", 2L, 10, 0L, 0, true, 0L, 1))
        // Callbacks are ignored; 90 minutes for math and 60 for physics stay well under the day
        // cap.
        CalendarSlotJob(vm, day, { _, _ -> }, 90, math).run()
        CalendarSlotJob(vm, day, { _, _ -> }, 60, physics).run()
        vm.dayNoteRepository.saveDayNote(DayNote(day, "مرور فصل ۳", 0L))
        // A midterm for physics with no start time.
        scheduleReminderCoroutine("امتحان فیزیک", "", vm, physics, day, EventKind.MIDTERM, null)

        // Built by hand from the current contents of each flow, with an empty second list and an
        // empty string as given.
        val state = CalendarUiState(
            subjects.observeSubjects().first(), emptyList(),
            vm.dayPlanRepository.observeDayPlans().first(), vm.dayNoteRepository.observeNotes().first(),
            vm.taskRepository.observeActiveTasks().first(), day, "",
        )
        // Collects the plans, note and exams that fall on the day.
        val content = state.spawnPlanLifecycle(day)
        // Plans come back in insertion order with their subject titles.
        assertEquals(listOf("ریاضی" to 90, "فیزیک" to 60), content.subjects.map { it.title to it.targetMinutes })
        assertEquals("مرور فصل ۳", content.note?.content)
        assertEquals(listOf("امتحان فیزیک" to EventKind.MIDTERM), content.exams.map { it.title to it.type })
        // Nothing was planned for the next day.
        assertTrue(state.spawnPlanLifecycle(day + 86_400_000L).subjects.isEmpty())
    }

    @Test
    fun calendarOpensOnTodaysPersianMonth_inItsWeekdayColumn_andMovesToAnotherMonth() {
        // Today's Persian date drives the expected month header and day cell.
        val today = PersianDate.today()
        runBlocking {
            val math = subjects.insertSubject(Subject(0L, "ریاضی", "📐", 1L, 10, 0L, 0, true, 0L, 0))
            // A plan on today's key, so the day panel has content to show.
            CalendarSlotJob(vm, PersianDate.todayKey(), { _, _ -> }, 90, math).run()
        }
        rule.setContent { CalendarScreen(onOpenManager = {}, viewModel = vm) }
        // The header is the month name (month is 1-based, hence − 1) followed by the year.
        rule.onNodeWithText("${PersianDate.monthNames[today.month - 1]} ${today.year}").assertExists()
        // Today is selected at start, and its plan reaches the day panel through the view model's state.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("ریاضی").fetchSemanticsNodes().isNotEmpty() }
        // Today's cell carries the study marker. Weeks start on Saturday: Saturday is column 0, Friday column 6.
        val cell = rule.onNodeWithContentDescription("${today.day}، امروز، مطالعه").fetchSemanticsNode().boundsInRoot
        // Horizontal padding on each side of the grid, in pixels.
        val pad = with(rule.density) { 8.dp.toPx() }
        // Seven equal columns across the root width minus both paddings.
        val width = (rule.onRoot().fetchSemanticsNode().size.width - 2 * pad) / 7
        // java.time numbers Monday 1 to Sunday 7, so (value + 1) % 7 maps Saturday 6 → 0, Sunday 7
        // → 1 and Friday 5 → 6; the Tehran zone keeps "today" in step with the Persian date. The
        // column is the cell centre's offset past the padding divided by the width.
        assertEquals((LocalDate.now(ZoneId.of("Asia/Tehran")).dayOfWeek.value + 1) % 7, ((cell.center.x - pad) / width).toInt())

        // Wraps month 12 to 1; months 1–11 advance by one.
        val next = today.month % 12 + 1
        // Clicking the header and then a month name switches the displayed month.
        rule.onNodeWithText("${PersianDate.monthNames[today.month - 1]} ${today.year}").performClick()
        rule.onNodeWithText(PersianDate.monthNames[next - 1]).performClick()
        rule.onNodeWithText("${PersianDate.monthNames[next - 1]} ${today.year}").assertExists()
        // The last day of the new month has a cell and the day after it does not, so the grid
        // length follows daysInMonth.
        rule.onNodeWithContentDescription("${PersianDate.daysInMonth(today.year, next)}").assertExists()
        rule.onNodeWithContentDescription("${PersianDate.daysInMonth(today.year, next) + 1}").assertDoesNotExist()
    }
}
