/*
 * Provides composable bodies for the stats and subjects destinations through two shared instances
 * whose index picks the screen. The subjects branch passes the tab argument from the back stack
 * entry, so a route ending in ?tab=1 opens that tab.
 */
package app.crash

import app.screens.SubjectsRoutinesScreen
import app.stats.StatsScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ScreenPlaceholderContent private constructor(
    private val index: Int,
) {

    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (index) {
            0 -> StatsScreen(null)
            else -> {
                // Falls back to -1 when the entry carries no arguments.
                val tabIndex = backStackEntry.arguments?.getInt("tab") ?: -1
                SubjectsRoutinesScreen(tabIndex, null)
            }
        }
    }

    companion object {
        val PLAIN_SCREEN = ScreenPlaceholderContent(0)
        val TAB_SCREEN = ScreenPlaceholderContent(1)
    }
}
