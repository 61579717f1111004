/*
 * Picks one of ten screen bodies by a fixed index and renders it for a navigation destination. It
 * reads route arguments such as subjectId, roomId, ids and single from the back stack entry where
 * a screen needs them. Each screen also gets a callback object built from the NavController and a
 * fixed integer. Every callback is wrapped in remember keyed on the controller, so it survives
 * recomposition and is rebuilt only when the controller instance changes.
 */
package app.crash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.flashcards.FlashcardStatus
import app.ui.screens.CalendarScreen
import app.ui.screens.FaqScreen
import app.ui.screens.NotificationsScreen
import app.ui.screens.RoomScreen
import app.ui.screens.SubscriptionScreen
import app.ui.screens4.AppScreens
import app.ui.screens3.ProfileScreen

/**
 * Both fields are fixed at construction, so one instance always renders the same screen.
 */
class MainRouteContent(
    private val navController: NavController,
    private val screenIndex: Int
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Indexes 0 to 8 map to specific screens; any other value, including a negative one,
        // renders the app top bar.
        when (screenIndex) {
            0 -> {
                // Bundle.getLong also returns 0L for an absent key, so 0 here covers both a
                // missing bundle and a missing argument.
                val subjectId = entry.arguments?.getLong("subjectId") ?: 0L
                // Keying remember on navController gives the screen a stable callback across
                // recompositions; a different controller produces a new one.
                AppScreens.timerScreen(
                    subjectId,
                    remember(navController) { NavigationLambda(navController, 8) }
                )
            }
            // Only this route builds a NavRouteAction, which takes the manager to open, instead of a
            // NavigationLambda.
            1 -> CalendarScreen(
                remember(navController) { NavRouteAction(navController, 4) }
            )
            2 -> ProfileScreen.profileContent(
                remember(navController) { NavigationLambda(navController, 10) }
            )
            3 -> ProfileScreen.subscriptionScreen(
                remember(navController) { NavigationLambda(navController, 11) }
            )
            4 -> SubscriptionScreen(
                remember(navController) { NavigationLambda(navController, 16) }
            )
            5 -> {
                // Stays nullable; the screen takes the id as a String, empty when the argument is absent.
                val roomId = entry.arguments?.getString("roomId")
                RoomScreen(
                    roomId.orEmpty(),
                    remember(navController) { NavigationLambda(navController, 21) }
                )
            }
            // The notifications route: its list is NotificationsScreen (the code named AchievementsScreen).
            6 -> NotificationsScreen(
                remember(navController) { NavigationLambda(navController, 15) }
            )
            7 -> {
                // "ids" is a comma-separated list; entries that are not numbers are skipped.
                val ids = entry.arguments?.getString("ids")
                // Example: "3, x,12" splits into "3", " x" and "12"; after trimming, "x" is
                // dropped, giving [3, 12]. A null argument or an empty string both give an empty
                // list.
                val list = ids?.split(",")?.mapNotNull { it.trim().toLongOrNull() } ?: emptyList()
                // A missing key also reads as false; true passes 5 and false passes 3 to the
                // status screen.
                val single = entry.arguments?.getBoolean("single") ?: false
                // The two callbacks are separate remembered objects with different numbers, both
                // keyed on the same controller.
                FlashcardStatus.flashcardStatus(
                    list,
                    if (single) 5 else 3,
                    remember(navController) { NavigationLambda(navController, 25) },
                    remember(navController) { NavigationLambda(navController, 26) }
                )
            }
            // This branch and the fallback use TabNavigationAction instead of NavigationLambda.
            8 -> FaqScreen(
                remember(navController) { TabNavigationAction(navController, 1) }
            )
            else -> AppScreens.appTopBar(
                remember(navController) { TabNavigationAction(navController, 2) }
            )
        }
    }
}
