package com.solbetro.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dao.RoutineDao
import javax.inject.Inject

// Hilt without its Gradle plugin: the annotation names the base class, and the class extends the
// generated one.
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var routineDao: RoutineDao

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept as Compose state so FocusNavigation can set it; the splash stays up while it is
        // true and ends on the first frame if nothing sets it.
        val keepSplashOnScreen = mutableStateOf(false)

        // The splash screen has to be installed before super.onCreate.
        installSplashScreen().setKeepOnScreenCondition { keepSplashOnScreen.value }
        super.onCreate(savedInstanceState)

        // MODE_PRIVATE: only this app can read these preferences.
        val onboardingPrefs = getSharedPreferences("onboarding_prefs", MODE_PRIVATE)
        setContent {
            // On Android 13+ notifications are asked for once per install, while the settings
            // enable them. The flag is written when the request launches, so a denial counts too.
            val settings = hiltViewModel<SettingsViewModel>().settings.collectAsState().value
            val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
            LaunchedEffect(settings) {
                if (Build.VERSION.SDK_INT >= 33 && settings.isNotificationsEnabled &&
                    ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                ) {
                    val prefs = getSharedPreferences("notification_prefs", MODE_PRIVATE)
                    if (!prefs.getBoolean("prompted", false)) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        prefs.edit().putBoolean("prompted", true).apply()
                    }
                }
            }
            FocusProject3Theme {
                FocusNavigation(
                    onboardingPrefs = onboardingPrefs,
                    initialIndex = INITIAL_INDEX,
                    keepSplashOnScreen = keepSplashOnScreen,
                    routineDao = routineDao
                )
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
