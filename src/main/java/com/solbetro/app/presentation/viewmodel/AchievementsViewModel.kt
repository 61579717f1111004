/*
 * Builds the achievements screen state by reading one snapshot of every study data source and
 * deriving level, XP, hours, streaks and counts. ActionHub.buildAchievements turns these, plus a
 * room and leaderboard snapshot, into the achievement list. The full list is kept in `all`, and
 * uiState exposes it with the current category filter applied. A build runs at construction and
 * again on each achievementEventFlow emission, while filterByCategory only re-slices `all`.
 * Achievements found in the "unlock_announced" preferences are shown as unlocked, read under the
 * same AnnouncedSeeder.lock that AchievementWatcherViewModel holds when announcing.
 */
package com.solbetro.app.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DayPlanRepository
import app.account.FlashcardDao
import app.account.FlashcardSessionRepository
import app.account.NoteRepository
import app.account.StudySessionRepository
import app.billing.ActionHub
import app.billing.AnnouncedSeeder
import app.billing.CompetitionStats
import app.billing.ReminderScheduler
import app.billing.ExtraStats
import app.data.LeaderboardRepository
import app.data.ProfileRepository
import app.data.RoomRepository
import app.note.model.ReviewIntervals
import app.study.model.Achievement
import app.study.model.AchievementCategory
import app.study.model.AchievementStatus
import app.study.model.LevelStage
import app.session.PersianDate
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import text.input.LevelTracker

@HiltViewModel
class AchievementsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionRepository: StudySessionRepository,
    private val profileRepository: ProfileRepository,
    private val noteRepository: NoteRepository,
    private val dayPlanRepository: DayPlanRepository,
    private val flashcardRepository: FlashcardDao,
    private val reviewSessionRepository: FlashcardSessionRepository,
    private val xpCalculator: ReviewIntervals,
    private val levelTracker: LevelTracker,
    private val roomRepository: RoomRepository,
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {

    /**
     * The defaults describe the screen before the first build finishes; isLoading stays true until
     * buildState returns a state with it set to false.
     */
    data class AchievementsUiState(
        val level: Int = 1,
        val levelName: String = "تازه‌کار",
        val levelStage: LevelStage = LevelStage.EGG,
        val xp: Int = 0,
        val xpToNext: Int = 500,
        val totalHours: Long = 0,
        val currentStreakDays: Int = 0,
        val longestStreakDays: Int = 0,
        val unlockedCount: Int = 0,
        val totalCount: Int = 0,
        val achievements: List<Achievement> = emptyList(),
        val selectedCategory: AchievementCategory? = null,  // null = همه
        val isLoading: Boolean = true
    )

    /** Category currently applied to the list; null = all. */
    private var selectedCategory: AchievementCategory? = null

    /** Room / leaderboard snapshot from the previous refresh, passed to the next one. */
    private var lastSummary: CompetitionStats? = null

    private val _uiState = MutableStateFlow(AchievementsUiState())
    val uiState: StateFlow<AchievementsUiState> = _uiState.asStateFlow()

    /** Active refresh job; cancelled before a new one starts. */
    private var loadJob: Job? = null

    init {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val state = buildState()
            all = state.achievements
            // The full list goes into `all`, but uiState gets only the filtered slice, and
            // selectedCategory is read when the build ends, so a category picked during a build is
            // still applied.
            _uiState.value = state.copy(achievements = filterByCategory(all, selectedCategory))
        }
        // Rebuild when an achievement change is reported.
        viewModelScope.launch {
            // Each reported change reruns the whole build, reading every source again, instead of
            // patching the current state.
            AnnouncedSeeder.achievementEventFlow.collect {
                val state = buildState()
                all = state.achievements
                _uiState.value = state.copy(achievements = filterByCategory(all, selectedCategory))
            }
        }
    }

    /** All loaded achievements; the category filter slices this list. */
    private var all: List<Achievement> = emptyList()

    /** The screen's category filter (LambdaDispatch kind 3): only the list and the category change. */
    fun filterByCategory(category: AchievementCategory?) {
        // Storing the category makes later rebuilds in init reapply it.
        selectedCategory = category
        // Only the list and the category change here, so unlockedCount and totalCount keep
        // describing the full, unfiltered list.
        _uiState.value = _uiState.value.copy(achievements = filterByCategory(all, category), selectedCategory = category)
    }

    /**
     * buildState is an extension on the view model, declared inside its companion, so it can reach
     * the private repositories and fields.
     */
    companion object {
        /**
         * Compose the achievements screen state in one shot.
         */
        private suspend fun AchievementsViewModel.buildState(): AchievementsUiState {
            // Each source is read once with first(), so the result is a point-in-time snapshot
            // rather than a live subscription.
            val sessions = sessionRepository.observeSessions().first()
            val profile = profileRepository.observeProfile().first()
            val notesPerSubject = noteRepository.observeNoteCountsPerSubject().first()
            val totalNotes = notesPerSubject.values.sum()
            val plans = dayPlanRepository.observeDayPlans().first()
            // A date counts as planned only if one of its plans has a target; several plans on the
            // same date count once.
            val totalPlannedDays = plans.asSequence()
                .filter { it.targetMinutes > 0 }
                .map { it.date }
                .distinct()
                .count()
            // A null actualMinutes counts as zero, so such a plan does not make its date recorded.
            val recordedDays = plans.asSequence()
                .filter { (it.actualMinutes ?: 0) > 0 }
                .map { it.date }
                .distinct()
                .count()
            val cards = flashcardRepository.observeFlashcards().first()
            val totalCards = cards.size
            val reviewSessions = reviewSessionRepository.observeSessions().first()
            val totalReviewSessions = reviewSessions.size
            // Seconds are summed across all review sessions before the single division by 60.
            val totalReviewMinutes = (reviewSessions.sumOf { it.durationSeconds }) / 60
            val totalCardReviewsRaw = reviewSessions.sumOf { it.cardsReviewed }
            // Reviews on the same date key count as one day.
            val reviewDays = reviewSessions
                .map { PersianDate.dateKey(it.createdAt) }
                .distinct()
                .size
            // The merged list feeds total hours, recent active days, the longest streak and the
            // achievement builder.
            val mergedSessions = ActionHub.mergeSessionsAndReviews(sessions, reviewSessions)

            val completedMinutes = xpCalculator.countCompletedMinutes(sessions, reviewSessions)
            // reviewStepFor returns a pair: the first value is the level number and the second is
            // the XP still missing for the next level.
            val levelNumber = xpCalculator.reviewStepFor(completedMinutes).first
            val remainingXp = xpCalculator.reviewStepFor(completedMinutes).second
            // XP needed to reach the current level (500 per level step).
            var cumulativeXp = 0L
            // Level n needs 500·(1+…+(n−1)) in total; for level 4 that is 500+1000+1500 = 3000,
            // and for level 1 the loop is empty and gives 0.
            for (lvl in 1 until levelNumber) {
                cumulativeXp += lvl * 500L
            }
            // Example: 3200 completed minutes at level 4 gives 200. The floor at zero keeps the
            // value non-negative when completed minutes fall below the cumulative amount.
            val levelXp = (completedMinutes - cumulativeXp).coerceAtLeast(0L)
            val xp = levelXp.toInt()
            // This is the span of the current level: 200 earned plus 1800 remaining gives 2000.
            val xpToNext = (levelXp + remainingXp).toInt()
            var totalMinutes = 0L
            for (session in mergedSessions) {
                // Each session is floored on its own, so three 90-second sessions add 3 minutes,
                // not 4.
                totalMinutes += (session.durationSeconds / 60.0).toLong()
            }

            val currentStreak = levelTracker.computeCurrentStreak()
            // Start of a window covering today and the 29 days before it; recentActiveDays counts
            // distinct dates of sessions at or after this instant.
            val sinceDateMs = PersianDate.toTimestamp(PersianDate.today().year, PersianDate.today().month, PersianDate.today().day - 29)
            val recentActiveDays = mergedSessions.asSequence()
                .filter { it.createdAt >= sinceDateMs }
                .map { PersianDate.dateKey(it.createdAt) }
                .distinct()
                .count()
            val longestStreak = ActionHub.longestStreakFromTimestamps(mergedSessions.map { it.createdAt })

            // ---- Room / leaderboard snapshot
            val summary = ReminderScheduler.computeScheduleState(roomRepository, leaderboardRepository, lastSummary)
            // The next build passes this snapshot back into computeScheduleState as its previous
            // state.
            lastSummary = summary

            val built = ActionHub.buildAchievements(
                            mergedSessions, profile,
                            ExtraStats(
                                totalNotes,
                                totalPlannedDays,
                                recordedDays,
                                recentActiveDays,
                                totalCards,
                                totalReviewSessions,
                                totalReviewMinutes,
                                totalCardReviewsRaw,
                                reviewDays,
                                summary.isInRoom,
                                summary.isRoomOwner,
                                summary.roomMemberCount,
                                summary.roomRank,
                                summary.leaderboardTop10,
                                summary.leaderboardTop3,
                            )
                        )
            // Achievements already in the persisted `announced` set are shown as unlocked.
            val prefs = context.getSharedPreferences("unlock_announced", Context.MODE_PRIVATE)
            // Holding AnnouncedSeeder.lock keeps seeding and reading the set from interleaving
            // with the read-modify-write of the announced set in announceNewlyUnlocked.
            val builtAll = synchronized(AnnouncedSeeder.lock) {
                // Called for its effect only. On the first run it records what is already
                // unlocked, so the watcher does not announce those achievements later.
                AnnouncedSeeder.seedAnnounced(prefs, built)
                val announced = prefs.getStringSet("announced", emptySet()) ?: emptySet()
                // The overlay only ever raises a status to UNLOCKED. An achievement announced once
                // stays shown as unlocked even if the current data no longer meets it, and an
                // empty set leaves the list untouched.
                if (announced.isEmpty()) built else built.map { ach ->
                    if (ach.status != AchievementStatus.UNLOCKED && ach.id in announced) {
                        ach.copy(status = AchievementStatus.UNLOCKED)
                    } else {
                        ach
                    }
                }
            }
            // Branches are checked from the highest threshold down, so level 5 falls into the >= 3
            // branch.
            val levelName = when {
                levelNumber >= 20 -> "استاد مطالعه"
                levelNumber >= 12 -> "جنگجوی تمرکز"
                levelNumber >= 6 -> "نیمه‌حرفه‌ای"
                levelNumber >= 3 -> "فعال"
                else -> "تازه‌کار"
            }
            // Picks the last entry, in declaration order, whose minLevel the level reaches; EGG is
            // the fallback when none matches.
            val stage = LevelStage.entries.lastOrNull { levelNumber >= it.minLevel } ?: LevelStage.EGG
            // Whole hours only: 119 minutes gives 1.
            val hours = totalMinutes / 60
            // Counts cover the whole list; the caller applies the category filter afterwards.
            return AchievementsUiState(
                level = levelNumber, levelName = levelName, levelStage = stage,
                xp = xp, xpToNext = xpToNext,
                totalHours = hours,
                currentStreakDays = currentStreak, longestStreakDays = longestStreak,
                unlockedCount = builtAll.count { it.status == AchievementStatus.UNLOCKED },
                totalCount = builtAll.size, achievements = builtAll,
                selectedCategory = selectedCategory,
                isLoading = false
            )
        }

        /** Apply [category] (null = all) to [list]. */
        private fun filterByCategory(
            list: List<Achievement>,
            category: AchievementCategory?
        ): List<Achievement> =
            if (category == null) list else list.filter { it.category == category }
    }
}
