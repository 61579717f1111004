package app.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.data.VipStatus
import app.di.DatabaseEntryPoint
import app.study.model.FlashcardStatus
import com.solbetro.app.MainActivity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.presentation.viewmodel.VipViewModel
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start at the VIP route `flashcards`: a card is added for a subject and reviewed once. */
@RunWith(RobolectricTestRunner::class)
class FlashcardsScreenTest {
    @get:Rule
    val rule = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(startIntent())) { scenarioRule ->
        var activity: MainActivity? = null
        scenarioRule.scenario.onActivity { activity = it }
        activity!!
    }

    /** Past onboarding, opened at the route through the navigation library's deep-link extras (as AppStartTest does). */
    private fun startIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("onboarding_prefs", 0).edit().putBoolean("done", true).commit()
        // Past the account step: "continue without an account".
        context.getSharedPreferences("auth_prefs", 0).edit().putBoolean("offline_mode", true).commit()
        return Intent(context, MainActivity::class.java)
            .putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(0, "android-app://androidx.navigation/flashcards".hashCode()))
            .putExtra("android-support-nav:controller:deepLinkExtras", Bundle())
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun addACardForASubjectThenReviewIt() {
        val db = EntryPointAccessors.fromApplication(rule.activity.applicationContext, DatabaseEntryPoint::class.java).appDatabase()
        runBlocking { db.subjectDao().upsert(SubjectEntity(0, UUID.randomUUID().toString(), "ریاضی", "📖", 1L, 10, 0L, 0, true, 1L, 0, 1L)) }
        // The store's stand-in never sells (its purchases are refused by the server, see VipServerTest),
        // so once the gate's own refresh is over the test gives it the premium answer a server would.
        val gate = ViewModelProvider(rule.activity)[VipViewModel::class.java].featureGate
        rule.waitUntil(10_000) { gate.isError.value }
        gate.stateFlow.value = VipStatus(isPremium = true)

        waitForText("ساخت فلش‌کارت")
        rule.onNodeWithText("ساخت فلش‌کارت").performClick()
        rule.onNodeWithText("ریاضی").performClick()
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("جواب")
        // An empty front is refused.
        rule.onNodeWithText("افزودن کارت").assertIsNotEnabled()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("سؤال")
        rule.onNodeWithText("افزودن کارت").assertIsEnabled().performScrollTo().performClick()

        waitForText("کارت آمادهٔ مرور")
        rule.onNodeWithText("کارت آمادهٔ مرور", substring = true).performClick()
        rule.onNodeWithText("شروع مرور").performClick()
        waitForText("روی کارت بزن")
        rule.onNodeWithText("سؤال").performClick()
        waitForText("می‌دانستم")
        rule.onNodeWithText("می‌دانستم").performClick()
        waitForText("مرور تمام شد!")

        // A new card answered correctly is learning, due in one day; the session is saved.
        rule.waitUntil(10_000) { runBlocking { db.flashcardReviewSessionDao().observeSessions().first() }.isNotEmpty() }
        runBlocking {
            val card = db.flashcardDao().observeFlashcards().first().single()
            assertEquals(FlashcardStatus.LEARNING.name, card.status)
            assertEquals(1, card.intervalDays)
            assertEquals(1, db.flashcardReviewSessionDao().observeSessions().first().single().cardsReviewed)
        }
    }
}
