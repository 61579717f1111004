/*
 * Immutable snapshot for an achievements screen: level progress, XP, study hours, streaks, unlock
 * counts, the achievement list, the optional category filter and a loading flag.
 */
package app.presentation.jobs

import app.study.model.AchievementCategory
import app.study.model.LevelStage

data class AchievementsUiState(
    val level: Int,
    val levelName: String,
    val stage: LevelStage,
    val levelXp: Int,
    val xpToNext: Int,
    val totalHours: Long,
    val currentStreak: Int,
    val longestStreak: Int,
    val unlockedCount: Int,
    val totalCount: Int,
    val achievements: List<Achievement>,
    val selectedCategory: AchievementCategory?,
    val isLoading: Boolean,
)
