package com.solbetro.app

import android.content.Context
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.routes.DashboardRoute
import app.routes.StatsRoute
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.presentation.viewmodel.dashboardViewModel
import dao.RoutineDao
import java.lang.reflect.Proxy
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FocusNavigationTest {
    @get:Rule
    val rule = createComposeRule()

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding_prefs", 0)
    private val routineDao = Proxy.newProxyInstance(RoutineDao::class.java.classLoader, arrayOf(RoutineDao::class.java)) { _, _, _ -> null } as RoutineDao
    private val start = mutableIntStateOf(0)
    // The dashboard's view model over an empty in-memory database, since no Hilt runs here.
    private val dashboard = dashboardViewModel(inMemoryDatabase())

    private fun setApp() = rule.setContent {
        // A new key composes FocusNavigation afresh, as a new start of the activity does.
        key(start.intValue) { FocusProject3Theme { FocusNavigation(prefs, 0, mutableStateOf(false), routineDao, dashboard) } }
    }

    @Test
    fun onboardingShowsOnFirstStartOnly() {
        setApp()
        rule.onNodeWithText("بعدی").performClick()
        rule.onNodeWithText("بعدی").performClick()
        rule.onNodeWithText("شروع").performClick()
        rule.onNodeWithTag(DashboardRoute.route).assertExists()

        start.intValue++
        rule.waitForIdle()
        rule.onNodeWithText("رد شدن").assertDoesNotExist()
        rule.onNodeWithTag(DashboardRoute.route).assertExists()
    }

    @Test
    fun drawerItemOpensItsRoute() {
        prefs.edit().putBoolean("done", true).commit()
        setApp()
        rule.onNodeWithContentDescription("menu").performClick()
        rule.onNodeWithText(StatsRoute.route).performClick()
        rule.onNodeWithTag(StatsRoute.route).assertExists()
    }
}
