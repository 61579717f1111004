package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.crash.NavigationLambda
import app.ui.screens2.SettingsScreen

/**
 * A destination's screen picked by kind. Kind 1 (the one used) is the settings route: its back goes
 * back and its premium button runs onPremiumClick (app/ui/screens/GenerateFlashcardsHandler.kt's
 * other kind is its compiled form).
 */
class RouteScreenContent(
    private val navController: NavController,
    private val kind: Int,
    private val onPremiumClick: () -> Unit,
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        SettingsScreen(remember(navController) { NavigationLambda(navController, 9) }, onPremiumClick, null)
    }
}
