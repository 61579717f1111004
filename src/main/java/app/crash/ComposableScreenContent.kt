/*
 * Supplies the composable body for two destinations, the about screen and the dashboard, from one
 * class whose kind field selects the branch. Each public constructor fixes kind together with what
 * sourceA and sourceB hold, and invoke casts them back on that pairing.
 */
package app.crash

import app.about.AboutScreen
import app.actions.ViewModelAction
import app.lambdas.ScopedAction
import app.screens.DashboardContent
import app.presentation.jobs.AppUpdateUiState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * sourceA and sourceB are untyped so one field pair can carry either constructor's values; pairing
 * a kind with the other constructor's values would make the casts in invoke throw.
 */
class ComposableScreenContent private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val sourceA: Any,
    private val sourceB: Any,
) {

    constructor(scope: CoroutineScope, drawer: DrawerState, nav: NavController) : this(1, nav, scope, drawer)

    constructor(nav: NavController, appUpdate: AppUpdateViewModel, updateState: State<AppUpdateUiState>) : this(0, nav, appUpdate, updateState)

    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // remember keyed on the controller keeps the same callback across recompositions
                // until the controller changes.
                val onInstallUpdateNav = remember(navController) { NavigationLambda(navController, 3) }
                // Reading State.value during composition subscribes this branch, so AboutScreen
                // recomposes whenever updateState changes.
                val updateUiState = (sourceB as State<*>).value as AppUpdateUiState
                val appUpdate = sourceA as AppUpdateViewModel
                val onInstallUpdateAction = remember(appUpdate) { ViewModelAction(15, appUpdate) }
                AboutScreen(onInstallUpdateNav, updateUiState, onInstallUpdateAction)
            }
            else -> {
                val coroutineScope = sourceA as CoroutineScope
                val drawerState = sourceB as DrawerState
                val onOpenSession = remember(coroutineScope, drawerState) {
                    ScopedAction(coroutineScope, 5, drawerState)
                }
                // NavRouteAction case 2 casts its argument to Long and navigates to timer/<id>, so
                // DashboardContent must pass a Long id to this callback.
                val onStartTimer = remember(navController) { NavRouteAction(navController, 2) }
                val onNavigateToPlanning = remember(navController) { NavigationLambda(navController, 0) }
                val onNavigateToExamPrep = remember(navController) { NavigationLambda(navController, 1) }
                val onNavigateToMotivation = remember(navController) { NavigationLambda(navController, 2) }
                DashboardContent(
                    onOpenSession,
                    onStartTimer,
                    onNavigateToPlanning,
                    onNavigateToExamPrep,
                    onNavigateToMotivation,
                    null,
                )
            }
        }
    }
}
