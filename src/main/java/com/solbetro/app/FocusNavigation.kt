package com.solbetro.app

import android.content.SharedPreferences
import app.presentation.jobs.RetryAction
import app.presentation.jobs.checkOnStart
import app.presentation.jobs.dismissUpdate
import app.presentation.jobs.openDownloadPage
import app.presentation.jobs.openInstallPermissionSettings
import app.ui.AppUpdateLifecycleObserver
import app.ui.AppUpdateReceiver
import app.ui.DownloadProgressPoller
import android.app.DownloadManager
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffect
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.screens4.DownloadDialog
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalContext
import app.crash.AppNavGraphBuilder
import app.crash.DrawerSheetBody
import app.session.LoggedIn
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.crash.NavRouteAction
import app.crash.PreferenceSetterAction
import app.routes.DashboardRoute
import authscreen.AuthGate
import com.solbetro.app.presentation.viewmodel.VipViewModel
import com.solbetro.app.ui.OnboardingScreen
import dao.RoutineDao
import kotlinx.coroutines.launch

/**
 * The app's root: onboarding until its "done" flag is set in onboardingPrefs, then the drawer and
 * the nav host, starting at the dashboard, whose routes AppNavGraphBuilder registers.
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
    AchievementWatch()
    if (!onboardingDone.value) {
        OnboardingScreen(remember { PreferenceSetterAction(onboardingPrefs, onboardingDone, 0) })
        return
    }
    // The account step (AuthGate) while nobody is signed in and offline mode is off.
    val openAccountStep = AuthGate(LocalContext.current.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)) ?: return
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // AppNavGraphBuilder's isPremium, onPremiumClick and vipViewModel, for the VIP gate.
    val vipViewModel: VipViewModel = hiltViewModel()
    val isPremium by vipViewModel.premiumFeatureState.collectAsState()
    val onPremiumClick = openAccountStep
    // AppNavGraphBuilder's appUpdateViewModel and updateState; the check at start and the update
    // dialog, as the scaffold holds them.
    val appUpdateViewModel: AppUpdateViewModel = hiltViewModel()
    val updateState = appUpdateViewModel.uiState.collectAsState()
    LaunchedEffect(appUpdateViewModel) { appUpdateViewModel.checkOnStart() }
    // The finished download's broadcast, the check again on resume (resumed is true between a
    // resume and the next pause), and the progress poll while downloading and resumed.
    val context = LocalContext.current
    DisposableEffect(appUpdateViewModel) {
        val receiver = AppUpdateReceiver(0, appUpdateViewModel)
        ContextCompat.registerReceiver(context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        onDispose { context.unregisterReceiver(receiver) }
    }
    val resumed = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, appUpdateViewModel) {
        val observer = AppUpdateLifecycleObserver(appUpdateViewModel, resumed)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(resumed.value, updateState.value.phase) { DownloadProgressPoller(appUpdateViewModel, resumed, updateState).poll(this) }
    DownloadDialog(
        updateState.value,
        { appUpdateViewModel.dismissUpdate() },
        { appUpdateViewModel.startDownload() },
        { appUpdateViewModel.installUpdate() },
        { appUpdateViewModel.openInstallPermissionSettings() },
        {
            when (updateState.value.retry) {
                RetryAction.Download -> appUpdateViewModel.startDownload()
                RetryAction.Install -> appUpdateViewModel.installUpdate()
                null -> Unit
            }
        },
        { appUpdateViewModel.openDownloadPage() },
    )
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = { ModalDrawerSheet { AppDrawer(navController, drawerState.isOpen, openAccountStep) { scope.launch { drawerState.close() } } } },
    ) {
        // The graph's content objects hold isPremium as a value, and a destination already shown keeps
        // its content; a new premium status composes the host anew (the back stack stays).
        key(isPremium) {
            NavHost(navController = navController, startDestination = DashboardRoute.route) {
                AppNavGraphBuilder(
                    scope, drawerState, navController, isPremium, onPremiumClick, vipViewModel, appUpdateViewModel, updateState,
                ).invoke(this)
            }
        }
    }
}

// The drawer: DrawerSheetBody with the states the scaffold (AppScaffoldContent, in no file) hands it.
// The online items (leaderboard, rooms, notes, flashcards, AI) open unless the user chose offline
// mode ("offline_mode" in auth_prefs); then NavigationClickAction raises the prompt shown here with
// the feature's title. Signed out, the footer's button runs AuthGate's openAccountStep, so the
// account step comes back.
@Composable
private fun ColumnScope.AppDrawer(navController: NavHostController, isOpen: Boolean, openAccountStep: () -> Unit, close: () -> Unit) {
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
    // The days left of the VIP time, for the drawer's "N days until the subscription ends" card.
    val plan = hiltViewModel<VipViewModel>().planType.collectAsState()
    val navigate: (String) -> Unit = remember(navController) {
        { route -> close(); navController.navigate(route, NavRouteAction(navController, 0)) }
    }
    DrawerSheetBody(
        isOpen, navigate, online, signedIn, signedIn, currentRoute, featureTitle, showPrompt,
        0, context, openAccountStep, settingsViewModel,
        userSettings, rememberCoroutineScope(), remember { derivedStateOf { plan.value.remainingDays() } },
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
