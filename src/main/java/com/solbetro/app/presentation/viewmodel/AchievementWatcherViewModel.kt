package com.solbetro.app.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DayPlanRepository
import app.account.NotificationCreator
import app.billing.AnnouncedSeeder
import app.data.dao.NoteDao
import app.presentation.jobs.AchievementNotifier
import app.study.model.Achievement
import app.study.model.AchievementStatus
import dao.FlashcardDao
import dao.FlashcardReviewSessionDao
import dao.StudySessionDao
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
    sessionRepository: StudySessionDao,
    profileRepository: ProfileRepository,
    noteRepository: NoteDao,
    dayPlanRepository: DayPlanRepository,
    flashcardRepository: FlashcardDao,
    reviewSessionRepository: FlashcardReviewSessionDao,
    internal val roomRepository: RoomRepository,
    internal val leaderboardRepository: LeaderboardRepository,
    val notificationRepository: NotificationCreator
) : ViewModel() {

    /**
     * Starts from an empty CompetitionStats(); each refresh passes the current value in as the
     * previous snapshot.
     */
    val uiState = MutableStateFlow(CompetitionStats())
    val isRefreshing = MutableStateFlow(false)
    /** True while the activity is resumed (set by the app shell's lifecycle observer); AchievementWatchJob polls then. */
    val isResumed = MutableStateFlow(false)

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
            // de-duplication; a collector still refreshing keeps only the newest. This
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

    /**
     * Announces the achievements of [list] that are unlocked and not yet in the persisted
     * `announced` set, once each: the first call only seeds the set with what is already
     * unlocked and announces nothing.
     */
    fun announceNewlyUnlocked(list: List<Achievement>) {
        val toAnnounce = ArrayList<Achievement>()
        val sp = context.getSharedPreferences("unlock_announced", Context.MODE_PRIVATE)
        // The lock makes the read, compare and write of the "announced" set one step, so two
        // emissions cannot announce the same id twice.
        synchronized(AnnouncedSeeder.lock) {
            if (!AnnouncedSeeder.seedAnnounced(sp, list)) {
                val currentUnlocked = list.filter { it.status == AchievementStatus.UNLOCKED }.map { it.id }.toSet()
                // A set returned by SharedPreferences must not be modified in place.
                val previouslyAnnounced = (sp.getStringSet("announced", emptySet()) ?: emptySet()).toMutableSet()
                val newlyUnlocked = currentUnlocked - previouslyAnnounced
                if (newlyUnlocked.isNotEmpty()) {
                    val achievementsToAnnounce = list.filter { it.id in newlyUnlocked }
                    // tryEmit never suspends, which is required inside a synchronized block.
                    achievementsToAnnounce.forEach { AnnouncedSeeder.events.tryEmit(it) }
                    previouslyAnnounced.addAll(newlyUnlocked)
                    sp.edit().putStringSet("announced", previouslyAnnounced).apply()
                    toAnnounce.addAll(achievementsToAnnounce)
                }
            }
        }
        // The notifier runs only after the lock is released.
        if (toAnnounce.isNotEmpty()) {
            viewModelScope.launch { AchievementNotifier(this@AchievementWatcherViewModel, toAnnounce)() }
        }
    }

    companion object
}
