/*
 * Rebuilds the achievements screen each time any of six repository streams changes. Each change
 * becomes one SixStreams snapshot. Base stats are computed from it and merged with UI-only metrics
 * into an AchievementStats record, which becomes the achievement list. The full list is stored on
 * the view model, and the filtered slice and counts go to uiState.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

suspend fun loadAchievements(viewModel: AchievementsViewModel) {
    // Flashcards and review sessions are paired so the typed five-argument combine below can carry
    // all six streams; combine emits only after every source has emitted once.
    val streamsFlow = combine(
        viewModel.flashcardRepository.observe(),
        viewModel.reviewSessionRepository.observe()
    ) { flashcards, reviewSessions -> Pair(flashcards, reviewSessions) }
    val combinedFlow = combine(
        viewModel.sessionRepository.observe(),
        (viewModel.profileRepository as ProfileRepositoryImpl).observeProfile(),
        viewModel.noteRepository.observeNotes(),
        viewModel.dayPlanRepository.observe(),
        streamsFlow
    ) { sessions, profile, notes, dayPlans, streams ->
        AchievementsViewModel.SixStreams(
            sessions, profile, notes, dayPlans, streams.first, streams.second
        )
    }
    // The 500 ms debounce keeps only the last snapshot of a quick burst of updates, so several
    // changes in a row cause a single recomputation.
    combinedFlow.debounce(500L).collect { streams ->
        val sessions = streams.sessions

        // Use centralized computation
        val rawStats =
            com.solbetro.app.study.model.AchievementsFacade.calculateBaseStats(
            sessions,
            streams.profile,
            streams.dayPlans,
            streams.flashcards,
            streams.reviewSessions
        )

        // Additional metrics for UI
        val totalFlashcards = streams.flashcards.size
        // A card counts as reviewed if it has any SM-2 repetition or a last-repeat time; the
        // larger of this and the facade's count is kept, so 12 here and 15 there gives 15.
        val reviewed = streams.flashcards.count { it.sm2Repetitions > 0 || it.lastRepeatedMs != null }
        val reviewedFlashcards = reviewed.coerceAtLeast(rawStats.totalReviewedFlashcards)

        val stats =
            com.solbetro.app.study.model.AchievementStats(
            totalSessions = rawStats.totalSessions,
            totalXp = rawStats.totalXp,
            longestSessionStreak = rawStats.longestSessionStreak,
            distinctModesPracticed = rawStats.distinctModesPracticed,
            maxSessionDurationSec = rawStats.maxSessionDurationSec,
            hasGeneratedStudyChunk = streams.profile?.hasGeneratedStudyChunk == true,
            completedSessionsOverHourToday = rawStats.completedSessionsOverHourToday,
            sessionsInDay = rawStats.sessionsInDay,
            totalFlashcards = totalFlashcards,
            reviewedFlashcards = reviewedFlashcards,
            notesCompletedToday = rawStats.notesCompletedToday,
            consecutiveDaysStudiedAtLeastOnce = rawStats.consecutiveDaysStudiedAtLeastOnce,
            distinctDaysStudiedThisWeek = rawStats.distinctDaysStudiedThisWeek,
            longestSessionDurationSecInOneDay = rawStats.longestSessionDurationSecInOneDay,
            distinctActiveDays = rawStats.distinctActiveDays,
            distinctTasks = rawStats.distinctTasks,
            totalPlannedDayTasks = streams.dayPlans.size,
            sessionsTouchingLabeledDays = streams.sessions.count { it.isWorkTask },
            activeDaysCount = rawStats.distinctActiveDays
        )

        val all = com.solbetro.app.study.model.AchievementsFacade.buildAchievementsList(stats)
        viewModel.achievements = all
        val allUnlocked = viewModel.achievements
        // achievements keeps the unfiltered list so counts cover every category, while uiState
        // gets only the selected category's items.
        val filtered = AchievementsViewModel.filterByCategory(allUnlocked, viewModel.selectedCategory)
        val unlockedCount = viewModel.achievements.count { it.status == com.solbetro.app.study.model.AchievementStatus.UNLOCKED }
        viewModel.uiState.value = viewModel.uiState.value.copy(
            achievements = filtered,
            unlockedCount = unlockedCount,
            totalCount = viewModel.achievements.size
        )
    }
}
