/*
 * Holds the timer screen's state and keeps it in step with the process-wide StudyTimer, whose
 * stateFlow, lock, tick job and start time it both reads and writes. At creation it copies any
 * timer that already holds a subject, then mirrors the elapsed time and running flag, passes
 * notification events to TimerActionHandler and switches subject on each StudyTimer.startSignal.
 * startTimer must set a subject first, because stopTimer does nothing while subjectId is 0.
 * Finished time is saved through the session repository, and today's total adds completed sessions
 * to day plan minutes.
 */
package com.solbetro.app.presentation.viewmodel

import dao.SubjectDao
import dao.UserSettingsDao
import app.account.DayPlanRepository
import app.account.StudySessionRepository
import app.study.model.StudySession
import app.presentation.jobs.TimerActionHandler
import app.presentation.jobs.TimerState
import app.presentation.jobs.loadTimerStats
import app.billing.TimerInfo
import app.billing.StudyTimer
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetro.app.util.TimerService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.session.DateFormatter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class TimerViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    internal val sessionRepository: StudySessionRepository,
    internal val settingsRepository: SubjectDao,
    userSettingsDao: UserSettingsDao,
    internal val dayPlanRepository: DayPlanRepository
) : ViewModel() {

    /**
     * The initial state has an empty name, zero times and both flags false until a subject is
     * chosen or a running timer is adopted.
     */
    val _uiState = MutableStateFlow(
        TimerState("", "\uD83D\uDCD6", 4284193749L, 0, 0L, 0L, 0, 0L, 0L, false, false, "", 0, null)
    )
    val uiState: StateFlow<TimerState> = _uiState.asStateFlow()
    /**
     * 0 means no subject is chosen. Both stopTimer and awaitStart return early on 0, and the
     * collector below then accepts ticks for any subject.
     */
    var subjectId: Long = 0L

    init {
        val timerInfo = StudyTimer.stateFlow.value

        // A subjectId of 0 in the shared timer means it holds no subject, so the screen keeps its
        // initial state.
        if (timerInfo.subjectId != 0L) {
            subjectId = timerInfo.subjectId
            _uiState.value = _uiState.value.copy(
                subjectName = timerInfo.subjectName,
                subjectIcon = timerInfo.subjectIcon,
                subjectColor = timerInfo.subjectColor,
                elapsedMillis = timerInfo.elapsedMillis,
                isRunning = timerInfo.isRunning,
                todayTargetMinutes = timerInfo.targetMinutes
            )
        }

        viewModelScope.launch {
            StudyTimer.stateFlow.collect { timerInfo ->
                if (timerInfo.subjectId == subjectId || subjectId == 0L) {
                    _uiState.value = _uiState.value.copy(
                        elapsedMillis = timerInfo.elapsedMillis,
                        isRunning = timerInfo.isRunning
                    )
                }
            }
        }

        // Pause, resume and stop from the notification reach the screen's timer state.
        viewModelScope.launch {
            TimerService.events.collect(TimerActionHandler(this@TimerViewModel, 0))
        }

        viewModelScope.launch {
            // Each start signal switches this screen to that subject by the same path as a direct
            // startTimer call.
            StudyTimer.startSignal.collect { startedSubjectId ->
                startTimer(startedSubjectId)
            }
        }
    }

    /** Clears the elapsed time and the running and finished flags, as the stop event and discard do. */
    fun reset() {
        _uiState.value = _uiState.value.copy(elapsedMillis = 0L, isRunning = false, isFinished = false)
    }

    fun clearMessage() {
        _uiState.value = _uiState.value.copy(saveError = null)
    }

    /**
     * Starts or resumes the shared timer for subjectId, and changes nothing but isFinished when
     * another subject owns the timer.
     */
    fun stopTimer(isCompleted: Boolean) {
        if (subjectId == 0L) return
        _uiState.value = _uiState.value.copy(isFinished = false)
        val currentState = _uiState.value
        val currentSubjectId = subjectId

        // The owner check and the writes to StudyTimer happen under StudyTimer.lock, so they do
        // not interleave with other code that holds the same lock.
        val flippedToRunning = synchronized(StudyTimer.lock) {
            val timerInfo = StudyTimer.stateFlow.value
            // This subject already has time on it, so it resumes from its elapsed value.
            if (timerInfo.subjectId == currentSubjectId && timerInfo.elapsedMillis > 0L) {
                StudyTimer.start()
                true
            } else if (timerInfo.subjectId == 0L || timerInfo.subjectId == currentSubjectId) {
                StudyTimer.collectJob?.cancel()
                StudyTimer.collectJob = null
                StudyTimer.accumulatedElapsed = 0L
                StudyTimer.stateFlow.value = TimerInfo(
                    subjectId = currentSubjectId,
                    subjectName = currentState.subjectName,
                    subjectIcon = currentState.subjectIcon,
                    subjectColor = currentState.subjectColor,
                    targetMinutes = currentState.todayTargetMinutes,
                    elapsedMillis = 0L,
                    isRunning = true,
                    isPaused = false
                )
                StudyTimer.startedAt = SystemClock.elapsedRealtime()
                true
            } else {
                // Another subject owns the timer, so the screen keeps its state.
                false
            }
        }

        // The ticker starts outside the lock, and any earlier job is cancelled so only one loop
        // writes elapsedMillis. For example, accumulatedElapsed 60000 with startedAt 5000 ms ago
        // gives 65000. The loop ends at its next check after isRunning turns false, which can be
        // up to 100 ms later.
        if (flippedToRunning) {
            StudyTimer.collectJob?.cancel()
            StudyTimer.collectJob = StudyTimer.scope.launch {
                while (StudyTimer.stateFlow.value.isRunning) {
                    val current = StudyTimer.stateFlow.value
                    StudyTimer.stateFlow.value = current.copy(
                        elapsedMillis = StudyTimer.accumulatedElapsed +
                            SystemClock.elapsedRealtime() - StudyTimer.startedAt
                    )
                    delay(100)
                }
            }
        }

        if (!flippedToRunning) return

        _uiState.value = _uiState.value.copy(
            isRunning = true,
            elapsedMillis = StudyTimer.stateFlow.value.elapsedMillis
        )
        // When isCompleted is true, only the service start is skipped; the shared timer is already
        // running.
        if (!isCompleted) {
            val intent = Intent(appContext, TimerService::class.java)
            intent.action = "com.solbetro.app.TIMER_START"
            intent.putExtra("subject_id", currentSubjectId)
            intent.putExtra("subject_name", currentState.subjectName)
            intent.putExtra("target_minutes", currentState.todayTargetMinutes)
            // The service gets the elapsed value at this moment, which is 0 on a fresh start.
            intent.putExtra("elapsed_millis", StudyTimer.stateFlow.value.elapsedMillis)
            ContextCompat.startForegroundService(appContext, intent)
        }
    }

    fun startTimer(dbSubjectId: Long) {
        // subjectId is set before the coroutine runs, so the tick filter and stopTimer see the new
        // subject at once. The target is today's value from the day plan table.
        subjectId = dbSubjectId
        viewModelScope.launch {
            val target = dayPlanRepository.dayPlanDao.getTodayTargetMinutes(DateFormatter.startOfToday())
            _uiState.value = _uiState.value.copy(
                subjectName = "درس $dbSubjectId",
                todayTargetMinutes = target
            )
            // The subject's name, icon and colour and the today/week cards come from the database.
            loadTimerStats(this@TimerViewModel, dbSubjectId)
        }
    }

    suspend fun awaitStart(): Long? {
        // Null when no subject is chosen or the subject is not (or no longer) in the database.
        if (subjectId == 0L) return null
        return if (sessionRepository.sessionDao.subjectExists(subjectId)) subjectId else null
    }

    /**
     * The session's subjectId comes from awaitStart, so a deleted subject is saved with a null id.
     * saveSuppressed is set before the save and cleared only when something throws. A failure is
     * logged and not rethrown.
     */
    internal suspend fun finishSession(durationSeconds: Int, sessionStartTime: Long) {
        TimerService.saveSuppressed = true
        try {
            val endTime = System.currentTimeMillis()
            val resolvedSubjectId = awaitStart()
            sessionRepository.insertSession(
                StudySession(
                    subjectId = resolvedSubjectId,
                    startTime = endTime - sessionStartTime,
                    endTime = endTime,
                    durationSeconds = durationSeconds
                )
            )
        } catch (e: Exception) {
            TimerService.saveSuppressed = false
            Log.e("TimerFix", "ذخیره از ViewModel ناموفق", e)
        }
    }

    /**
     * Returns seconds: completed sessions that started today, plus actualMinutes × 60 from today's
     * routine day plans. For example, sessions of 1500 s and 900 s with one 30-minute plan give
     * 2400 + 1800 = 4200.
     */
    internal suspend fun calculateTodayStats(): Long {
        val startOfDay = DateFormatter.getStartOfDayTimestamp()
        val allSessions = sessionRepository.observeSessions().first()
        val todaySessionsSum = allSessions
            .filter { it.isCompleted && it.startTime >= startOfDay }
            .sumOf { it.durationSeconds.toLong() }

        val allDayPlans = dayPlanRepository.observeDayPlans().first()
        val dayPlanSeconds = allDayPlans
            .filter { it.date == startOfDay && it.routineId != null && it.actualMinutes != null }
            .sumOf { (it.actualMinutes!!).toLong() * 60 }

        return todaySessionsSum + dayPlanSeconds
    }
}
