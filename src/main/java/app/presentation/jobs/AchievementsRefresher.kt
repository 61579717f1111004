/*
 * Recomputes achievements once, building the state on the Default dispatcher and publishing it
 * back in the caller's context.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AchievementsViewModel
import com.solbetro.app.study.model.AchievementStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshAchievements(viewModel: AchievementsViewModel) {
    val all = withContext(Dispatchers.Default) { AchievementsViewModel.buildState(viewModel) }
    viewModel.achievements = all.achievements
    val category = viewModel.selectedCategory
    val filtered = AchievementsViewModel.filterByCategory(viewModel.achievements, category)
    // Counts use the full list, while achievements holds only the filtered items; the category
    // read once above is written back so it matches that filter.
    viewModel.uiState.value = all.copy(
        unlockedCount = viewModel.achievements.count { it.status == AchievementStatus.UNLOCKED },
        totalCount = viewModel.achievements.size,
        achievements = filtered,
        selectedCategory = category
    )
}
