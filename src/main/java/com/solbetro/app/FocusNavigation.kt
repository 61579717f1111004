package com.solbetro.app

import android.content.SharedPreferences
import app.about.AboutScreen
import app.presentation.jobs.RetryAction
import app.presentation.jobs.checkOnStart
import app.presentation.jobs.dismissUpdate
import app.presentation.jobs.startCheck
import app.ui.screens.FaqScreen
import app.ui.screens.NotificationsScreen
import app.ui.screens4.DownloadDialog
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalContext
import app.crash.DrawerSheetBody
import app.crash.ExitOfflineModeAction
import app.session.LoggedIn
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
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
import app.crash.ScreenPlaceholderContent
import app.crash.TabNavigationAction
import app.navsetup.NavBuilderConfig
import app.notes.ui.NotesScreen
import app.routes.DashboardRoute
import app.routes.MainSectionRoute
import app.routes.PremiumSectionRoute
import app.routes.StatsRoute
import app.routes.SubjectsRoute
import app.screens.DashboardContent
import app.ui.screens.AiConsultantScreen
import app.ui.screens3.ProfileScreen
import authscreen.AuthGate
import app.ui.screens.CalendarScreen
import app.ui.screens.FlashcardsScreen
import app.ui.screens.RoomScreen
import app.ui.screens.SubscriptionScreen
import app.ui.screens4.AppScreens
import app.ui.support.AppUtils
import com.solbetro.app.presentation.viewmodel.VipViewModel
import com.solbetro.app.ui.OnboardingScreen
import dao.RoutineDao
import kotlinx.coroutines.launch
import leaderboard.LeaderboardScreen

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
    // The account step (AuthGate) while nobody is signed in and offline mode is off.
    val openAccountStep = AuthGate(LocalContext.current.getSharedPreferences("auth_prefs", 0)) ?: return
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
    // AppNavGraphBuilder's isPremium, onPremiumClick and vipViewModel, for the VIP gate.
    val vipViewModel: VipViewModel = hiltViewModel()
    val isPremium by vipViewModel.premiumFeatureState.collectAsState()
    val onPremiumClick = openAccountStep
    // AppNavGraphBuilder's appUpdateViewModel and updateState; the check at start and the update
    // dialog, as the scaffold holds them.
    val appUpdateViewModel: AppUpdateViewModel = hiltViewModel()
    val updateState = appUpdateViewModel.uiState.collectAsState()
    LaunchedEffect(appUpdateViewModel) { appUpdateViewModel.checkOnStart() }
    DownloadDialog(
        updateState.value,
        { appUpdateViewModel.dismissUpdate() },
        { appUpdateViewModel.startDownload() },
        { appUpdateViewModel.installUpdate() },
        {
            when (updateState.value.retry) {
                RetryAction.Download -> appUpdateViewModel.startDownload()
                RetryAction.Install -> appUpdateViewModel.installUpdate()
                null -> Unit
            }
        },
    )
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = { ModalDrawerSheet { AppDrawer(navController, drawerState.isOpen) { scope.launch { drawerState.close() } } } },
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
            // Stats and subjects use the graph's shared content objects, as AppNavGraphBuilder does.
            composable(StatsRoute.route) { ScreenPlaceholderContent.PLAIN_SCREEN(this, it) }
            composable(
                SubjectsRoute.route + "?tab={tab}",
                listOf(navArgument("tab", NavBuilderConfig(18))),
            ) { ScreenPlaceholderContent.TAB_SCREEN(this, it) }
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
            composable(PremiumSectionRoute.route) { app.ui.screens2.SettingsScreen(remember(navController) { NavigationLambda(navController, 9) }, onPremiumClick) }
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
            // Settings' routes: MainRouteContent kind 6 (it names AchievementsScreen; the route is
            // the notifications list) and ComposableScreenContent's about kind.
            composable("notifications") {
                NotificationsScreen(remember(navController) { NavigationLambda(navController, 15) })
            }
            // MainRouteContent kind 8.
            composable("faq") { FaqScreen(remember(navController) { NavigationLambda(navController, 3) }) }
            composable("about") {
                AboutScreen(
                    remember(navController) { NavigationLambda(navController, 3) },
                    updateState.value,
                    remember(appUpdateViewModel) { { appUpdateViewModel.startCheck(true) } },
                )
            }
            // VipRouteContent kind 2 (VipScreenContent kind 1) and MainRouteContent kind 5.
            composable("rooms") {
                AppUtils.MaterialPlaceholder(
                    "\u0631\u0648\u0645\u200c\u0647\u0627\u06cc \u0631\u0642\u0627\u0628\u062a\u06cc",
                    remember(navController) { NavigationLambda(navController, 17) },
                    remember(navController) { NavigationLambda(navController, 18) },
                    isPremium,
                    onPremiumClick,
                    vipViewModel.usageCount,
                ) {
                    RoomScreen(
                        remember(navController) { NavigationLambda(navController, 19) },
                        remember(navController) { NavigationLambda(navController, 20) },
                        remember(navController) { NavRouteAction(navController, 6) },
                    )
                }
            }
            // VipRouteContent kind 1 (its NavigateContent, in no file of the tree, is LeaderboardScreen).
            composable("leaderboard") {
                AppUtils.MaterialPlaceholder(
                    "\u0631\u0642\u0627\u0628\u062a \u0622\u0646\u0644\u0627\u06cc\u0646",
                    remember(navController) { NavigationLambda(navController, 12) },
                    remember(navController) { NavigationLambda(navController, 13) },
                    isPremium,
                    onPremiumClick,
                    vipViewModel.planType,
                ) {
                    LeaderboardScreen(remember(navController) { NavigationLambda(navController, 12) }, hiltViewModel())
                }
            }
            composable("room_detail/{roomId}", listOf(navArgument("roomId", NavBuilderConfig(19)))) { entry ->
                // Stays nullable in MainRouteContent; the screen takes the id as a String.
                val roomId = entry.arguments?.getString("roomId")
                RoomScreen(
                    roomId.orEmpty(),
                    remember(navController) { NavigationLambda(navController, 21) },
                    hiltViewModel(),
                )
            }
            composable("notes") {
                // VipRouteContent kind 3, with VipScreenContent kind 2 (ComposeScreenContent.java).
                AppUtils.MaterialPlaceholder(
                    "\u0646\u06a9\u0627\u062a",
                    remember(navController) { NavigationLambda(navController, 22) },
                    remember(navController) { NavigationLambda(navController, 23) },
                    isPremium,
                    onPremiumClick,
                    vipViewModel.planType,
                ) {
                    NotesScreen.showNotesScreen(
                        remember(navController) { NavigationLambda(navController, 24) },
                        { ids, single -> navController.navigate("note_flashcard_gen?ids=$ids&single=$single") },
                    )
                }
            }
            // MainRouteContent kind 2.
            composable("profile") { ProfileScreen.profileContent(remember(navController) { NavigationLambda(navController, 10) }) }
            // MainRouteContent kind 7.
            composable(
                "note_flashcard_gen?ids={ids}&single={single}",
                listOf(navArgument("ids", NavBuilderConfig(15)), navArgument("single", NavBuilderConfig(16))),
            ) { entry ->
                val single = entry.arguments?.getBoolean("single") ?: false
                app.ui.flashcards.FlashcardStatus.flashcardStatus(
                    entry.arguments?.getString("ids")?.split(",")?.mapNotNull { it.trim().toLongOrNull() } ?: emptyList(),
                    if (single) 5 else 3,
                    remember(navController) { NavigationLambda(navController, 25) },
                    remember(navController) { NavigationLambda(navController, 26) },
                )
            }
            // MainRouteContent's else branch (kind 9).
            composable("bug_report") { AppScreens.appTopBar(remember(navController) { NavigationLambda(navController, 3) }) }
        }
    }
}

// The drawer: DrawerSheetBody with the states the scaffold (AppScaffoldContent, in no file) hands it.
// The online items (leaderboard, rooms, notes, flashcards, AI) open unless the user chose offline
// mode ("offline_mode" in auth_prefs); then NavigationClickAction raises the prompt shown here with
// the feature's title.
@Composable
private fun ColumnScope.AppDrawer(navController: NavHostController, isOpen: Boolean, close: () -> Unit) {
    val context = LocalContext.current
    val current by navController.currentBackStackEntryAsState()
    val currentRoute = current?.destination?.route?.substringBefore('?') ?: DashboardRoute.route
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    val userSettings = settingsViewModel.settings.collectAsState()
    val authViewModel: AuthViewModel = hiltViewModel()
    val session = authViewModel.sessionState.collectAsState()
    val signedIn = remember { derivedStateOf { session.value is LoggedIn } }
    val authPrefs = remember { context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE) }
    val offlineMode = remember { mutableStateOf(authPrefs.getBoolean("offline_mode", false)) }
    val online = remember { derivedStateOf { !offlineMode.value } }
    val featureTitle = remember { mutableStateOf("") }
    val showPrompt = remember { mutableStateOf(false) }
    val navigate: (String) -> Unit = remember(navController) {
        { route -> close(); navController.navigate(route, NavRouteAction(navController, 0)) }
    }
    DrawerSheetBody(
        isOpen, navigate, online, signedIn, signedIn, currentRoute, featureTitle, showPrompt,
        0, context, remember { ExitOfflineModeAction(authPrefs, offlineMode) }, settingsViewModel,
        userSettings, rememberCoroutineScope(), remember { mutableStateOf(0) },
    )(this)
    if (showPrompt.value) {
        AlertDialog(
            onDismissRequest = { showPrompt.value = false },
            confirmButton = { TextButton(onClick = { showPrompt.value = false }) { Text("\u0628\u0627\u0634\u0647") } },
            title = { Text(featureTitle.value) },
            text = { Text("\u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.") },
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
