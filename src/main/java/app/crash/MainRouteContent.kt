package app.crash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.achievements.AchievementsScreen
import app.ui.flashcards.FlashcardStatus
import app.ui.screens.RoomScreen
import app.ui.screens.ScheduleScreens
import app.ui.screens.SubscriptionScreen
import app.ui.screens4.AppScreens
import app.ui.screens3.ProfileScreen
import app.ui.screens4.FaqScreen

class MainRouteContent(
    private val navController: NavController,
    private val screenIndex: Int
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Values above 8 and negatives fall through to appTopBar.
        when (screenIndex) {
            0 -> {
                // Bundle.getLong already returns 0 for a missing key. The elvis covers a null
                // bundle, so the timer always gets a number.
                val subjectId = entry.arguments?.getLong("subjectId") ?: 0L
                AppScreens.timerScreen(
                    subjectId,
                    remember(navController) { NavigateAction(navController, 8) }
                )
            }
            // Only this route builds a NavigateCallback instead of an action.
            1 -> ScheduleScreens.calendarScreen(
                remember(navController) { NavigateCallback(navController, 4) }
            )
            2 -> ProfileScreen.profileContent(
                remember(navController) { NavigateAction(navController, 10) }
            )
            3 -> ProfileScreen.subscriptionScreen(
                remember(navController) { NavigateAction(navController, 11) }
            )
            4 -> SubscriptionScreen.subscriptionScreen(
                remember(navController) { NavigateAction(navController, 16) }
            )
            5 -> {
                // Stays nullable, so RoomScreen gets null when the argument is absent.
                val roomId = entry.arguments?.getString("roomId")
                RoomScreen(
                    roomId,
                    remember(navController) { NavigateAction(navController, 21) }
                )
            }
            6 -> AchievementsScreen(
                remember(navController) { NavigateAction(navController, 15) }
            )
            7 -> {
                // "ids" is a comma-separated list; entries that are not numbers are skipped.
                val ids = entry.arguments?.getString("ids")
                // Example: "3, x,7," becomes [3, 7]. A null "ids" or a null bundle gives an empty
                // list.
                val list = ids?.split(",")?.mapNotNull { it.trim().toLongOrNull() } ?: emptyList()
                // A missing key and a null bundle both give false.
                val single = entry.arguments?.getBoolean("single") ?: false
                // The second argument is 5 when "single" is true, otherwise 3.
                FlashcardStatus.flashcardStatus(
                    list,
                    if (single) 5 else 3,
                    remember(navController) { NavigateAction(navController, 25) },
                    remember(navController) { NavigateAction(navController, 26) }
                )
            }
            8 -> FaqScreen(
                remember(navController) { NavControllerAction(navController, 1) }
            )
            else -> AppScreens.appTopBar(
                remember(navController) { NavControllerAction(navController, 2) }
            )
        }
    }
}
