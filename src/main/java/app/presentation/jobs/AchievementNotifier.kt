/*
 * Posts one in-app notification of type ACHIEVEMENT for each unlocked achievement, through the
 * view model's notification repository.
 */
package app.presentation.jobs

import app.study.model.Achievement
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel

class AchievementNotifier(
    private val viewModel: AchievementWatcherViewModel,
    private val unlockedAchievements: List<Achievement>,
) {
    suspend operator fun invoke() {
        unlockedAchievements.forEach { achievement ->
            runCatching {
                viewModel.notificationRepository.createNotification(
                    title = "🎉 دستاورد جدید: ${achievement.title}",
                    text = achievement.description,
                    typeName = "ACHIEVEMENT"
                )
            }
        }
    }
}
