/*
 * Holds one achievement's progress toward a target value, with a stored percent and flags for
 * newly unlocked and hidden entries.
 */
package app.study.model

data class Achievement(
    val id: String,
    val title: String,
    val description: String,
    val icon: String,
    val category: AchievementCategory,
    val status: AchievementStatus,
    val currentValue: Long,
    val targetValue: Long,
    val unit: String,
    val progressPercent: Float,
    val isNewlyUnlocked: Boolean,
    val hidden: Boolean
)
