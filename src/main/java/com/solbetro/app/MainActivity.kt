package com.solbetro.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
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

        // Mode 0 is Context.MODE_PRIVATE, so only this app can read these preferences.
        val onboardingPrefs = getSharedPreferences("onboarding_prefs", 0)
        setContent {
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
