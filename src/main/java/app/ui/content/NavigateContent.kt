package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.crash.NavigationLambda
import leaderboard.LeaderboardScreen

/**
 * The screen inside VipRouteContent's leaderboard gate (kind 17, the one used): the leaderboard,
 * whose back goes back as the gate's does.
 */
fun NavigateContent(navController: NavController, kind: Int, onNavigate: () -> Unit): @Composable () -> Unit = {
    LeaderboardScreen(remember(navController) { NavigationLambda(navController, 12) })
}
