/*
 * Turns a fixed achievement definition with a numeric threshold into an Achievement snapshot,
 * deriving its status and percentage from a supplied current value.
 */
package app.billing

import app.study.model.Achievement
import app.study.model.AchievementCategory
import app.study.model.AchievementStatus

/** تعریف ساده یک دستاورد (شمارنده‌ای با آستانه). */
data class AchievementSpec(
    val id: String,
    val title: String,
    val description: String,
    val icon: String,
    val target: Int,
    val hidden: Boolean = false,
) {
    fun toAchievement(category: AchievementCategory, value: Long, unit: String): Achievement {
        // Reaching the target unlocks, any positive value below it is in progress, and zero or a
        // negative value stays locked.
        val status = when {
            value >= target -> AchievementStatus.UNLOCKED
            value > 0 -> AchievementStatus.IN_PROGRESS
            else -> AchievementStatus.LOCKED
        }
        // The ratio is clamped to 0..1 before scaling, so value 3 with target 10 gives 30, and
        // overshooting gives 100.
        val percent = ((value.toFloat() / target).coerceIn(0f, 1f) * 100).toFloat()
        return Achievement(
            id = id,
            title = title,
            description = description,
            icon = icon,
            category = category,
            status = status,
            currentValue = value,
            targetValue = target.toLong(),
            unit = unit,
            progressPercent = percent,
            isNewlyUnlocked = false,
            hidden = hidden,
        )
    }
}
