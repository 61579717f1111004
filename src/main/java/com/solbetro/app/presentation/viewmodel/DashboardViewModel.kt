package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.FlashcardDao
import app.data.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.study.model.Profile
import app.data.dao.AcademicTaskDao
import app.data.dao.NoteDao
import app.session.PersianDate
import app.account.DayPlanRepository
import dao.FlashcardReviewSessionDao
import dao.NotificationDao
import app.account.RoutineDao
import dao.StudySessionDao
import app.account.UserRepository
import app.billing.ActionHub
import app.billing.StudyTimer
import app.billing.TimerInfo
import app.presentation.jobs.DashboardRefreshTask
import app.presentation.jobs.updateDashboardDay
import app.study.model.DayPlan
import app.study.model.Routine
import app.study.model.Subject
import javax.inject.Inject

/**
 * The flows collected in init stay live until viewModelScope is cancelled. The stateIn flows start
 * at their initial value and stop their upstream 5 seconds after the last collector leaves.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val subjectRepository: UserRepository,
    private val academicTaskRepository: AcademicTaskDao,
    private val profileRepository: ProfileRepository,
    val dayPlanRepository: DayPlanRepository,
    private val routineRepository: RoutineDao,
    private val sessionRepository: StudySessionDao,
    notificationRepository: NotificationDao,
    noteRepository: NoteDao,
    private val reviewSessionRepository: FlashcardReviewSessionDao,
    flashcardRepository: FlashcardDao,
) : ViewModel() {
    private val _subjects = MutableStateFlow<List<Any>>(emptyList())
    val subjects: StateFlow<List<Any>> = _subjects
    private val _academicTasks = MutableStateFlow<List<Any>>(emptyList())
    val academicTasks: StateFlow<List<Any>> = _academicTasks
    private val _routines = MutableStateFlow<List<Any>>(emptyList())
    val routines: StateFlow<List<Any>> = _routines

    private val _stats = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val stats: StateFlow<Map<Long, Int>> = _stats
    private val _planStats = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val planStats: StateFlow<Map<Long, Int>> = _planStats
    private val _sessionStats = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val sessionStats: StateFlow<Map<Long, Int>> = _sessionStats
    private val _reviewStats = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val reviewStats: StateFlow<Map<Long, Int>> = _reviewStats

    // شمارش مستقیم اعلان‌های خوانده‌نشده از جدول notifications
    val unreadNotificationCount: StateFlow<Int> = notificationRepository.observeUnreadCount().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        0
    )

    /**
     * This is the sum of the per-subject note counts, so it follows every change the DAO emits.
     */
    val noteCount: StateFlow<Int> = noteRepository.observeNoteCountsPerSubject()
        .map { counts -> counts.sumOf { it.count } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0
        )

    // شمارش مستقیم همهٔ فلش‌کارت‌ها از جدول flashcards
    // Every row in flashcards is counted, with no filter. The value is 0 until the first
    // result arrives.
    val flashcardCount: StateFlow<Int> = flashcardRepository.observeFlashcardCount().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        0
    )

    private val _sessionSummary = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val sessionSummary: StateFlow<Map<Long, Int>> = _sessionSummary
    private val _reviewSummary = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val reviewSummary: StateFlow<Map<Long, Int>> = _reviewSummary
    private val _streakDays = MutableStateFlow(0)
    val streakDays: StateFlow<Int> = _streakDays
    private val _totalStudyMinutesToday = MutableStateFlow(0)
    val totalStudyMinutesToday: StateFlow<Int> = _totalStudyMinutesToday
    private val _learningRadarData = MutableStateFlow<List<Any>>(emptyList())
    val learningRadarData: StateFlow<List<Any>> = _learningRadarData
    /**
     * Tasks are ordered by ascending dueDate. sortedBy is stable, so tasks with equal due
     * dates keep the repository's order.
     */
    val upcomingTasks = academicTaskRepository.observeActiveTasks()
        .map { tasks ->
            tasks.sortedBy { it.dueDate }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    private val _allNotificationsCount = MutableStateFlow(0)
    val allNotificationsCount: StateFlow<Int> = _allNotificationsCount
    private val _profileDraft = MutableStateFlow(Profile())
    val profileDraft: StateFlow<Profile> = _profileDraft
    /**
     * Pages are numbered from 1.
     */
    private val _currentPage = MutableStateFlow(1)
    val currentPage: StateFlow<Int> = _currentPage
    private val _timerState = MutableStateFlow(TimerInfo())

    // Today's and this week's plans, written by DashboardRefreshTask on every change of its sources.
    val _todayPlans = MutableStateFlow<List<DayPlan>>(emptyList())
    val dayPlansState: StateFlow<List<DayPlan>> = _todayPlans
    val _todaySubjects = MutableStateFlow<List<Subject>>(emptyList())
    val _todayRoutines = MutableStateFlow<List<Routine>>(emptyList())
    val _routineTargets = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val _routinePlans = MutableStateFlow<Map<Long, DayPlan>>(emptyMap())
    val _routineActualMinutes = MutableStateFlow<Map<Long, Int?>>(emptyMap())
    val _subjectStudyMinutes = MutableStateFlow<Map<Long, Long>>(emptyMap())
    val minutesByKey: StateFlow<Map<Long, Long>> = _subjectStudyMinutes
    val _weekTargetBySubject = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val _subjectWeekdays = MutableStateFlow<Map<Long, List<Int>>>(emptyMap())
    val _weekTargetMinutes = MutableStateFlow(0)
    val _activeDayCount = MutableStateFlow(0)
    val _weekSubjects = MutableStateFlow<List<Subject>>(emptyList())
    // True until the first refresh has run.
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * distinctUntilChanged keeps collectors from seeing the same elapsed second twice.
     */
    val totalTime: StateFlow<Long> = _timerState
        .map { it.elapsedMillis / 1000 }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0L
        )
    // The running timer's subject, 0 while none runs.
    val runningSubjectId: StateFlow<Long> = _timerState
        .map { if (it.isRunning) it.subjectId else 0L }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    /**
     * Each source is collected in its own coroutine, so a slow or silent flow never holds back the
     * others; the last one collects together, once each, the tables that several states are made from.
     */
    init {
        // The study timer's state, as StudyTimer's adapter publishes it.
        viewModelScope.launch { StudyTimer.stateAdapter.collect { _timerState.value = it } }
        viewModelScope.launch {
            academicTaskRepository.observeActiveTasks().collect { _academicTasks.value = it }
        }
        viewModelScope.launch {
            profileRepository.observeProfile().collect { _profileDraft.value = it ?: Profile() }
        }
        viewModelScope.launch {
            // Completed, not deleted sessions that started today; seconds are summed before the
            // division, so 90 s + 100 s gives 3 minutes.
            // The window is taken again when the day ends.
            eachDay { today ->
                sessionRepository.observeTotalSeconds(today, today + DAY_MILLIS)
                    .collect { _totalStudyMinutesToday.value = (it / 60).toInt() }
            }
        }
        viewModelScope.launch {
            // The subjects, routines, plans' targets, streak (completed study sessions and flashcard reviews) and
            // today's and this week's data, from one query of each table.
            // Today's plans, subjects and routines are taken again when the day ends.
            eachDay {
                combine(
                    dayPlanRepository.observeDayPlans(),
                    subjectRepository.observeSubjects(),
                    routineRepository.observeRoutines(),
                    sessionRepository.observeSessions(),
                    reviewSessionRepository.observeSessions(),
                ) { plans, subjects, routines, sessions, reviews ->
                    _subjects.value = subjects
                    _routines.value = routines
                    _planStats.value = plans.associate { it.id to it.targetMinutes }
                    // Each subject's completed minutes, all sessions together.
                    _stats.value = sessionRepository.observeSubjectTotals().first().associate { it.subjectId to (it.totalSeconds / 60).toInt() }
                    _streakDays.value = ActionHub.currentStreakFromTimestamps(sessions.filter { it.isCompleted }.map { it.startTime } + reviews.map { it.startedAt })
                    DashboardRefreshTask(plans, subjects, routines, this@DashboardViewModel, sessions.map { it.toModel() }).run()
                    _isLoading.value = false
                }.collect {}
            }
        }
    }

    /** Runs [block] with the start of today, and again from the start of each new day. */
    private suspend fun eachDay(block: suspend (today: Long) -> Unit) {
        while (true) {
            val today = PersianDate.todayMillis()
            withTimeoutOrNull(today + DAY_MILLIS - System.currentTimeMillis()) { block(today) }
        }
    }

    /**
     * The routine dialog's save (app/account/ActionLambda's branch 3): [minutes] become [plan]'s actual minutes
     * unless they lie outside 0..1440, the plan is not among today's, or today's studied lesson minutes, the other
     * routines' logged minutes and [minutes] together pass one day (1440 minutes). False when refused.
     */
    fun logRoutineMinutes(plan: DayPlan, minutes: Int): Boolean {
        val plans = dayPlansState.value
        if (minutes !in 0..1440 || plans.none { it.id == plan.id }) return false
        val lessons = minutesByKey.value.values.sum()
        val routines = plans.filter { it.routineId != null && it.id != plan.id && it.actualMinutes != null }.sumOf { it.actualMinutes!!.toLong() }
        if (lessons + routines + minutes > 1440) return false
        viewModelScope.launch { updateDashboardDay(this@DashboardViewModel, plan.id, minutes) }
        return true
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
