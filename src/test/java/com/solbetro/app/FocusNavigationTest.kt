package com.solbetro.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.routes.DashboardRoute
import app.routes.PremiumSectionRoute
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusNavigationTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun onboardingShowsOnFirstStartOnly() {
        rule.onNodeWithText("بعدی").performClick()
        rule.onNodeWithText("بعدی").performClick()
        rule.onNodeWithText("شروع").performClick()
        rule.onNodeWithTag(DashboardRoute.route).assertExists()

        // A new start of the activity goes straight to the dashboard.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("رد شدن").assertDoesNotExist()
        rule.onNodeWithTag(DashboardRoute.route).assertExists()
    }

    @Test
    fun drawerItemOpensItsRoute() {
        rule.onNodeWithText("رد شدن").performClick()
        rule.onNodeWithContentDescription("menu").performClick()
        rule.onNodeWithText(PremiumSectionRoute.route).performClick()
        rule.onNodeWithTag(PremiumSectionRoute.route).assertExists()
    }
}
