package com.solbetro.app.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DayPlanRepository
import app.account.FlashcardDao
import app.account.FlashcardSessionRepository
import app.account.NoteRepository
import app.account.NotificationCreator
import app.account.StudySessionRepository
import app.billing.AnnouncedSeeder
import app.billing.CompetitionStats
import app.billing.ReminderScheduler
import app.data.LeaderboardRepository
import app.data.ProfileRepository
import app.data.RoomRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Watches for achievement-related changes and keeps a single
 * [CompetitionStats] snapshot for the UI to render.
 */
@HiltViewModel
class AchievementWatcherViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    sessionRepository: StudySessionRepository,
    profileRepository: ProfileRepository,
    noteRepository: NoteRepository,
    dayPlanRepository: DayPlanRepository,
    flashcardRepository: FlashcardDao,
    reviewSessionRepository: FlashcardSessionRepository,
    private val roomRepository: RoomRepository,
    private val leaderboardRepository: LeaderboardRepository,
    private val notificationRepository: NotificationCreator
) : ViewModel() {

    /**
     * Starts from an empty CompetitionStats(); each refresh passes the current value in as the
     * previous snapshot.
     */
    val uiState = MutableStateFlow(CompetitionStats())
    val isRefreshing = MutableStateFlow(false)

    init {
        // Refresh the room / leaderboard snapshot whenever an achievement change is reported.
        viewModelScope.launch {
            // Events are handled one at a time: the next event is not processed until the current
            // refresh returns, so isRefreshing spans a single refresh.
            AnnouncedSeeder.achievementEventFlow.collect {
                isRefreshing.value = true
                uiState.value = ReminderScheduler.computeScheduleState(
                    roomRepository, leaderboardRepository, uiState.value
                )
                isRefreshing.value = false
            }
        }

        // Any change to the study data may change the achievements.
        viewModelScope.launch {
            // Every emission from any of these six sources sends one event, with no
            // de-duplication, so a burst of data changes triggers one refresh per change. This
            // view model also collects that flow above, so its own emissions drive its own
            // refresh.
            merge(
                flashcardRepository.observeFlashcards(),
                reviewSessionRepository.observeSessions(),
                sessionRepository.observeSessions(),
                profileRepository.observeProfile(),
                noteRepository.observeNoteCountsPerSubject(),
                dayPlanRepository.observeDayPlans()
            ).collect { AnnouncedSeeder.achievementEventFlow.emit(Unit) }
        }
    }

    companion object
}
