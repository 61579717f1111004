package com.solbetro.app.presentation.viewmodel

import S0.K_2
import a2.w_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.FlashcardDao
import app.data.dao.FlashcardQueryTask
import app.data.dao.NotificationQuery
import app.data.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.study.model.Profile
import preferences.ProfilePreferences
import app.account.AcademicTaskRepository
import repository.DayPlanRepository
import app.account.FlashcardSessionRepository
import app.account.NoteRepository
import app.account.NotificationCreator
import app.account.RoutineDao
import repository.SessionRepository
import app.account.UserRepository
import app.note.model.ReviewIntervals
import app.billing.TimerInfo
import javax.inject.Inject

/**
 * The flows collected in init stay live until viewModelScope is cancelled. The stateIn flows start
 * at their initial value and stop their upstream 5 seconds after the last collector leaves.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val subjectRepository: UserRepository,
    private val academicTaskRepository: AcademicTaskRepository,
    private val profilePreferences: ProfilePreferences,
    private val profileRepository: ProfileRepository,
    private val scheduleState: ReviewIntervals,
    private val dayPlanRepository: DayPlanRepository,
    private val routineRepository: RoutineDao,
    private val sessionRepository: SessionRepository,
    notificationRepository: NotificationCreator,
    noteRepository: NoteRepository,
    private val reviewSessionRepository: FlashcardSessionRepository,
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
    val unreadNotificationCount: StateFlow<Int> = run {
        val dao = notificationRepository.dao
        // This counts rows whose isRead is 0. The same table name appears in tables below, so the
        // two should change together.
        val query = w_2.a("SELECT COUNT(*) FROM notifications WHERE isRead = 0", 0)
        val tables = arrayOf("notifications")
        K_2.S(dao.db, tables, NotificationQuery(dao, query, 1))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        0
    )

    /**
     * This is the size of each emitted note list, so it follows every change the repository emits.
     */
    val noteCount: StateFlow<Int> = noteRepository.observeNotes()
        .map { notes -> notes.size }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0
        )

    // شمارش مستقیم همهٔ فلش‌کارت‌ها از جدول flashcards
    val flashcardCount: StateFlow<Int> = run {
        // Every row in flashcards is counted, with no filter. The value is 0 until the first
        // result arrives.
        val query = w_2.a("SELECT COUNT(*) FROM flashcards", 0)
        val tables = arrayOf("flashcards")
        K_2.S(flashcardRepository.db, tables, FlashcardQueryTask(flashcardRepository, query, 2))
    }.stateIn(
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
     * Tasks are ordered by ascending dueDateMillis. sortedBy is stable, so tasks with equal due
     * dates keep the repository's order.
     */
    val upcomingTasks = academicTaskRepository.observeActiveTasks()
        .map { tasks ->
            tasks.sortedBy { it.dueDateMillis }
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
    /**
     * distinctUntilChanged keeps collectors from seeing the same elapsed second twice.
     */
    val totalTime: StateFlow<Long> = _timerState
        .map { it.elapsedSeconds }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0L
        )

    /**
     * Each source is collected in its own coroutine, so a slow or silent flow never holds back the
     * others.
     */
    init {
        viewModelScope.launch {
            subjectRepository.observeSubjects().collect { _subjects.value = it }
        }
        viewModelScope.launch {
            academicTaskRepository.observeActiveTasks().collect { _academicTasks.value = it }
        }
        viewModelScope.launch {
            routineRepository.observeRoutines().collect { _routines.value = it }
        }
        viewModelScope.launch {
            profileRepository.observeProfile().collect { _profileDraft.value = it }
        }
        viewModelScope.launch {
            sessionRepository.observeTodayMinutes().collect { _totalStudyMinutesToday.value = it }
        }
        viewModelScope.launch {
            reviewSessionRepository.observeStreakDays().collect { _streakDays.value = it }
        }
        viewModelScope.launch {
            dayPlanRepository.observeDayPlans().collect { plans ->
                _planStats.value = plans.associate { it.id to it.targetMinutes }
            }
        }
    }
}
