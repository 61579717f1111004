package com.solbetro.app

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.crash.NavRouteAction
import app.crash.NavigationLambda
import app.crash.PreferenceSetterAction
import app.crash.TabNavigationAction
import app.navsetup.NavBuilderConfig
import app.routes.DashboardRoute
import app.routes.MainSectionRoute
import app.routes.PremiumSectionRoute
import app.routes.StatsRoute
import app.stats.StatsScreen
import app.routes.SubjectsRoute
import app.screens.DashboardContent
import app.screens.SubjectsRoutinesScreen
import app.ui.screens.AiConsultantScreen
import app.ui.screens.CalendarScreen
import app.ui.screens.FlashcardsScreen
import app.ui.screens.SubscriptionScreen
import app.ui.screens4.AppScreens
import app.ui.support.AppUtils
import com.solbetro.app.presentation.viewmodel.VipViewModel
import com.solbetro.app.ui.OnboardingScreen
import dao.RoutineDao
import kotlinx.coroutines.launch

/**
 * The app's root: onboarding until its "done" flag is set in onboardingPrefs, then the drawer and
 * the nav host, starting at the dashboard. Routes are AppNavGraphBuilder's; the destinations built so
 * far make the calls its content objects (MainRouteContent, VipRouteContent) make for them. This host
 * stands in for AppNavGraphBuilder, which takes over once every destination it registers compiles.
 */
@Composable
fun FocusNavigation(
    onboardingPrefs: SharedPreferences,
    initialIndex: Int,
    keepSplashOnScreen: MutableState<Boolean>,
    routineDao: RoutineDao,
) {
    val onboardingDone = remember { mutableStateOf(onboardingPrefs.getBoolean("done", false)) }
    // The start screen is known once the preference is read, so the splash can go.
    LaunchedEffect(Unit) { keepSplashOnScreen.value = false }
    if (!onboardingDone.value) {
        OnboardingScreen(remember { PreferenceSetterAction(onboardingPrefs, onboardingDone, 0) })
        return
    }
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
    // AppNavGraphBuilder's isPremium, onPremiumClick and vipViewModel, for the VIP gate.
    val vipViewModel: VipViewModel = hiltViewModel()
    val isPremium by vipViewModel.premiumFeatureState.collectAsState()
    // No account step is in the build yet; the gate's account button opens the plans meanwhile.
    val onPremiumClick = remember(navController) { NavigationLambda(navController, 5) }
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = { ModalDrawerSheet { DrawerRoutes(navController) { scope.launch { drawerState.close() } } } },
    ) {
        NavHost(navController = navController, startDestination = DashboardRoute.route) {
            composable(DashboardRoute.route) {
                // The callbacks ComposableScreenContent (the graph's content object, not yet
                // compiling) hands the dashboard.
                Box(modifier = Modifier.testTag(DashboardRoute.route)) {
                    DashboardContent(
                        openDrawer,
                        remember(navController) { NavRouteAction(navController, 2) },
                        remember(navController) { NavigationLambda(navController, 0) },
                        remember(navController) { NavigationLambda(navController, 1) },
                        remember(navController) { NavigationLambda(navController, 2) },
                    )
                }
            }
            // ScreenPlaceholderContent.PLAIN_SCREEN: the stats screen with its own view model.
            composable(StatsRoute.route) { StatsScreen(null) }
            composable(
                SubjectsRoute.route + "?tab={tab}",
                listOf(navArgument("tab", NavBuilderConfig(18))),
            ) { entry ->
                // ScreenPlaceholderContent.TAB_SCREEN: the tab argument, -1 when the entry has none.
                SubjectsRoutinesScreen(entry.arguments?.getInt("tab") ?: -1)
            }
            composable("ai_consultant") {
                // VipRouteContent kind 0, with VipScreenContent kind 0 (ComposeScreenContent.java).
                AppUtils.MaterialPlaceholder(
                    "\u0645\u0634\u0627\u0648\u0631 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc",
                    remember(navController) { NavigationLambda(navController, 4) },
                    remember(navController) { NavigationLambda(navController, 5) },
                    isPremium,
                    onPremiumClick,
                    vipViewModel.planType,
                ) {
                    AiConsultantScreen(
                        remember(navController) { NavigationLambda(navController, 6) },
                        remember(navController) { NavigationLambda(navController, 7) },
                    )
                }
            }
            // MainRouteContent kinds 0, 1 and 4.
            composable("timer/{subjectId}", listOf(navArgument("subjectId", NavBuilderConfig(17)))) { entry ->
                val subjectId = entry.arguments?.getLong("subjectId") ?: 0L
                AppScreens.timerScreen(
                    subjectId,
                    remember(navController) { NavigationLambda(navController, 8) }
                )
            }
            composable(MainSectionRoute.route) {
                // The screen's own default, viewModel(), can't make a @HiltViewModel inside a
                // destination; hiltViewModel() makes it with the entry as owner.
                CalendarScreen(
                    remember(navController) { NavRouteAction(navController, 4) },
                    hiltViewModel(),
                )
            }
            composable("premium") {
                SubscriptionScreen(
                    remember(navController) { NavigationLambda(navController, 16) }
                )
            }
            composable(PremiumSectionRoute.route) { RoutePlaceholder(PremiumSectionRoute.route, openDrawer) }
            // VipRouteContent kind 4, with VipScreenContent kind 3 (ComposeScreenContent.java).
            composable("flashcards") {
                AppUtils.MaterialPlaceholder(
                    "\u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a\u200c\u0647\u0627",
                    remember(navController) { NavigationLambda(navController, 27) },
                    remember(navController) { NavigationLambda(navController, 28) },
                    isPremium,
                    onPremiumClick,
                    vipViewModel.planType,
                ) {
                    FlashcardsScreen(
                        remember(navController) { NavigationLambda(navController, 29) },
                        remember(navController) { TabNavigationAction(navController, 0) },
                        hiltViewModel(),
                    )
                }
            }
        }
    }
}

// Interim drawer and screens until DrawerSheetBody and AppNavGraphBuilder's screens compile.
private val drawerRoutes = listOf(
    DashboardRoute.route, StatsRoute.route, SubjectsRoute.route, MainSectionRoute.route, PremiumSectionRoute.route,
    "premium", "ai_consultant",
)

@Composable
private fun DrawerRoutes(navController: NavHostController, close: () -> Unit) {
    val current by navController.currentBackStackEntryAsState()
    val currentRoute = current?.destination?.route?.substringBefore('?')
    for (route in drawerRoutes) {
        NavigationDrawerItem(
            label = { Text(route) },
            selected = route == currentRoute,
            onClick = {
                close()
                navController.navigate(route, NavRouteAction(navController, 0))
            },
        )
    }
}

@Composable
private fun RoutePlaceholder(route: String, openDrawer: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().testTag(route)) {
        IconButton(onClick = openDrawer) { Icon(Icons.Filled.Menu, contentDescription = "menu") }
        Text(route)
    }
}
