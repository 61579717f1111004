/*
 * Drives MainActivity from a first start, with no prefs set beforehand, through onboarding and the
 * drawer. Each test passes onboarding, by its pages or by skipping, then leaves the account step
 * through continueWithoutAccount before acting on the dashboard. The tests check that a recreated
 * activity opens straight on the dashboard, that the drawer's application section reaches the
 * settings screen, and that the drawer's login item brings the account step back.
 */
package com.solbetro.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.routes.DashboardRoute
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusNavigationTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The account step (AuthGate) follows onboarding once the session is known. */
    private fun continueWithoutAccount() {
        // The account step's button appears only once the session is known, so the click waits up
        // to 10 s for it instead of acting at once.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("ادامه بدون حساب").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("ادامه بدون حساب").performScrollTo().performClick()
    }

    @Test
    fun onboardingShowsOnFirstStartOnly() {
        // Two taps on next, then start, finish onboarding page by page.
        rule.onNodeWithText("بعدی").performClick()
        rule.onNodeWithText("بعدی").performClick()
        rule.onNodeWithText("شروع").performClick()
        continueWithoutAccount()
        rule.onNodeWithText("داشبورد").assertExists()

        // A new start of the activity goes straight to the dashboard.
        rule.activityRule.scenario.recreate()
        // No skip button after the recreate means onboarding did not show again.
        rule.onNodeWithText("رد شدن").assertDoesNotExist()
        rule.onNodeWithText("داشبورد").assertExists()
    }

    @Test
    fun drawerItemOpensItsRoute() {
        // Skip leaves onboarding from its first page.
        rule.onNodeWithText("رد شدن").performClick()
        continueWithoutAccount()
        rule.onNodeWithContentDescription("menu").performClick()
        // The application section opens on a tap and lists the settings.
        rule.onNodeWithText("اپلیکیشن").performClick()
        rule.onNodeWithText("تنظیمات").performScrollTo().performClick()
        // The settings screen's first card.
        rule.onNodeWithText("ظاهر").assertExists()
    }

    @Test
    fun drawerLoginWithoutAccountBringsTheAccountStepBack() {
        rule.onNodeWithText("رد شدن").performClick()
        continueWithoutAccount()
        rule.onNodeWithContentDescription("menu").performClick()
        rule.onNodeWithText("ورود").performClick()
        // The test passes once the continue-without-account button shows again within 10 s.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("ادامه بدون حساب").fetchSemanticsNodes().isNotEmpty() }
    }
}
