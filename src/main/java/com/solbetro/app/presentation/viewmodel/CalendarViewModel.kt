/*
 * Holds the calendar screen's state: subjects, routines, day plans, notes and active tasks are
 * merged into one CalendarUiState, and the selected date comes in through a separate signal. Each
 * public action launches a coroutine in viewModelScope, either calling a repository directly or
 * handing the work to a job function that gets this view model or a LinkOrToastHandler. Adding or
 * resizing a plan is checked against a 1440-minute day, totalled from one snapshot of the stored
 * plans. Exam reminders are scheduled through DigitFormatter.scheduleReminder, keyed by the task
 * id.
 */
package com.solbetro.app.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.data.GeminiRepository
import app.data.ProfileRepository
import app.session.DateFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.AcademicTaskRepository
import app.account.DayPlanRepository
import app.account.NotificationCreator
import app.account.PlannerRepository
import app.account.RoutineDao
import app.account.UserRepository
import app.presentation.jobs.CalendarUiState
import app.ui.support.DigitFormatter
import app.account.updateAcademicTask
import app.data.ApiSuccess
import app.presentation.jobs.CalendarSlotJob
import app.presentation.jobs.DayPlanWithDetails
import app.presentation.jobs.calendarDeferredJob
import app.presentation.jobs.calendarSyncJob
import app.presentation.jobs.scheduleReminderCoroutine
import app.presentation.jobs.taskReminderSchedulerJob
import app.presentation.jobs.validateNewDayPlan
import app.study.model.AcademicTask
import app.study.model.DayNote
import app.study.model.DayPlan
import app.study.model.EventKind
import app.ui.LinkOrToastHandler
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val subjectRepository: UserRepository,
    private val routineRepository: RoutineDao,
    val dayPlanRepository: DayPlanRepository,
    val dayNoteRepository: PlannerRepository,
    val taskRepository: AcademicTaskRepository,
    private val profileRepository: ProfileRepository,
    val notificationRepository: NotificationCreator,
    internal val geminiRepository: GeminiRepository,
    @ApplicationContext val appContext: Context
) : ViewModel() {
    companion object

    /**
     * Starts at DateFormatter.now(). selectDate writes it, and the collector in init copies each
     * value into uiState.selectedDate.
     */
    private val _syncSignal = MutableStateFlow(DateFormatter.now())
    val syncSignal: StateFlow<Long> = _syncSignal.asStateFlow()
    private val _uiState = MutableStateFlow(
        CalendarUiState(
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            DateFormatter.now(),
            ""
        )
    )
    val uiState: StateFlow<CalendarUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine emits only after each of the five flows has emitted once. It copies from the
            // current state, so selectedDate and the last field are kept.
            combine(
                subjectRepository.observeSubjects(),
                routineRepository.observeRoutines(),
                dayPlanRepository.observeDayPlans(),
                dayNoteRepository.observeNotes(),
                taskRepository.observeActiveTasks(),
            ) { subjects, routines, plans, dayNotes, tasks ->
                _uiState.value.copy(
                    subjects = subjects,
                    routines = routines,
                    plans = plans,
                    notes = dayNotes,
                    exams = tasks,
                )
            }.collect { state ->
                _uiState.value = state
            }
        }
        viewModelScope.launch {
            _syncSignal.collect { date ->
                _uiState.update { it.copy(selectedDate = date) }
            }
        }
        viewModelScope.launch {
            // Runs once, when the view model is created.
            cleanUpExpiredTasks()
        }
    }

    fun scheduleExamReminder(entityId: Long, title: String, examDate: Long, startTime: Int?) =
        syncExamReminder(entityId, title, examDate, startTime)

    fun syncExamReminder(entityId: Long, title: String, examDate: Long, startTime: Int?) {
        try {
            // startTime is read as minutes after examDate. For 600, the reminder fires 585 minutes
            // (35,100,000 ms) after examDate. For 10, maxOf clamps it to examDate itself. With no
            // time, it fires 8 hours after examDate.
            val notificationWakeupTime = if (startTime != null) {
                // پانزده دقیقه پیش از شروع، و نه پیش از ابتدای روز
                val subtractedMinutes = maxOf(0, startTime - 15) * 60_000L
                examDate + subtractedMinutes
            } else {
                examDate + (8 * 60 * 60 * 1000L)
            }
            // The key comes only from the task id, so addExam and updateExam pass the same key for
            // one task.
            DigitFormatter.scheduleReminder(
                appContext,
                "task_$entityId",
                title,
                notificationWakeupTime,
                "امروز سررسید است!",
                "یادآوری: "
            )
        } catch (exception: Exception) {
            // Any failure is only logged; the caller gets no signal.
            Log.e("CalendarSync", "خطا در زمان\u200cبندی اعلان امتحان", exception)
        }
    }

    // یک روز ۱۴۴۰ دقیقه است؛ مجموع برنامه‌های آن روز نباید از آن بیشتر شود
    suspend fun canShiftTask(
        newStartTime: Long,
        durationMinutes: Int
    ): Boolean {
        // Only durations from 1 to 1440 pass. With 1000 minutes already planned, 500 more gives
        // 1500 and is refused, while 440 gives exactly 1440 and is allowed.
        if (durationMinutes < 1 || durationMinutes >= 1441) return false
        return calculateSpentMinutes(newStartTime, null) + durationMinutes <= 1440
    }

    /**
     * Takes one snapshot of the plans with first() and matches dates by exact equality, so the
     * millis must match the stored value. With a null excludeId, no plan is left out.
     */
    private suspend fun calculateSpentMinutes(
        dateMillis: Long,
        excludeId: Long?
    ): Int = dayPlanRepository.observeDayPlans().first()
        .filter { it.date == dateMillis && it.id != excludeId }
        .sumOf { it.targetMinutes }

    private suspend fun cleanUpExpiredTasks() {
        // Errors from the cleanup are dropped. It compares against the system clock, not
        // DateFormatter.
        runCatching { taskRepository.cancelExpiredReminders(System.currentTimeMillis()) }
    }

    fun selectDate(date: Long) {
        _syncSignal.value = date
    }

    fun addSubjectToDay(context: Context, date: Long, subjectId: Long, minutes: Int) {
        viewModelScope.launch { CalendarSlotJob(this@CalendarViewModel, date, LinkOrToastHandler(context, 2), minutes, subjectId).run() }
    }

    fun addRoutineToDay(context: Context, date: Long, routineId: Long, minutes: Int) {
        viewModelScope.launch { validateNewDayPlan(date, LinkOrToastHandler(context, 1), minutes, routineId) }
    }

    // The plan's own minutes are left out of the day's total (excludeId), so only the new value counts.
    fun updatePlanMinutes(context: Context, plan: DayPlan, minutes: Int) {
        viewModelScope.launch {
            // Example: other plans total 1200 and minutes is 300, giving 1500. That is refused
            // with a toast, and nothing is written.
            if (calculateSpentMinutes(plan.date, plan.id) + minutes > 1440) {
                LinkOrToastHandler(context, 1)(false, "جمع ساعت‌های این روز از ۲۴ ساعت بیشتر می‌شود")
            } else {
                dayPlanRepository.updateDayPlan(plan.copy(targetMinutes = minutes))
            }
        }
    }

    fun deletePlan(plan: DayPlanWithDetails) {
        viewModelScope.launch { calendarDeferredJob(plan.date, plan.planId) }
    }

    fun saveNote(date: Long, content: String) {
        // Each save stamps the note with the current time.
        viewModelScope.launch { dayNoteRepository.saveDayNote(DayNote(date, content, System.currentTimeMillis())) }
    }

    fun deleteNote(date: Long) {
        viewModelScope.launch { calendarSyncJob(date) }
    }

    fun addExam(title: String, kind: EventKind, date: Long, examTimeMinutes: Int?) {
        viewModelScope.launch { scheduleReminderCoroutine(title, "", this@CalendarViewModel, null, date, kind, examTimeMinutes) }
    }

    fun updateExam(exam: AcademicTask, title: String, kind: EventKind, date: Long, examTimeMinutes: Int?) {
        viewModelScope.launch {
            val task = exam.copy(title = title, type = kind, dueDate = date, examTimeMinutes = examTimeMinutes)
            // The task is stored first; then syncExamReminder schedules a reminder from the new
            // date and start time.
            taskRepository.rescheduleReminder(task)
            syncExamReminder(task.id, task.title, task.dueDate, task.examTimeMinutes)
        }
    }

    fun toggleExamDone(exam: AcademicTask) {
        viewModelScope.launch {
            // If the task no longer exists, nothing happens. The flipped flag is taken from the
            // passed exam, not from the stored row.
            val existing = taskRepository.dao.getByIdOnce(exam.id) ?: return@launch
            taskRepository.updateAcademicTask(existing, exam.copy(isDone = !exam.isDone))
        }
    }

    fun deleteExam(id: Long) {
        viewModelScope.launch { taskReminderSchedulerJob(id) }
    }

    /**
     * False when the stored key is null, empty or only whitespace.
     */
    suspend fun isAssistAvailable(): Boolean = !geminiRepository.loadApiKey().isNullOrBlank()

    fun improveNote(text: String, onResult: (String) -> Unit) {
        viewModelScope.launch {
            // The schema makes the model return an object with a required "text" string.
            val result = geminiRepository.generateJson(
                text,
                "این یادداشت درسی را روان و مرتب بازنویسی کن و معنایش را تغییر نده.",
                """{"type":"OBJECT","properties":{"text":{"type":"STRING"}},"required":["text"]}"""
            )
            // onResult is called only on ApiSuccess with a parsable "text". Any other result or
            // parse failure is ignored silently.
            if (result is ApiSuccess) {
                runCatching { JSONObject(result.json).getString("text") }.getOrNull()?.let(onResult)
            }
        }
    }

    /**
     * Strictly earlier than DateFormatter.now(), so a value equal to it is not past.
     */
    fun isPast(dateMillis: Long): Boolean = dateMillis < DateFormatter.now()
}
