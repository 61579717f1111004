/*
 * Drives the flashcard editor from app start under a device trial. Without an API key, the create
 * action shows a dialog saying generation is unavailable, and the test cancels it. After
 * saveGeminiKey, it picks the subject, types a front, asks for an answer, and waits until an
 * editable field holds "Jupiter". It then adds the card and checks the stored back.
 */
package app.ui.screens

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.sync.StubServerSupport
import com.solbetro.app.addSubject
import com.solbetro.app.mainActivityRule
import com.solbetro.app.saveGeminiKey
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.withAppDatabase
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The flashcard editor's answer generation from the app's start, with a trial, through the stand-in Gemini. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class FlashcardAnswerGenTest {
    companion object {
        /**
         * One server for the whole class, started before the rule field builds its intent.
         */
        private lateinit var server: StubServerSupport

        @BeforeClass @JvmStatic fun start() {
            server = StubServerSupport()
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @get:Rule
    val rule = mainActivityRule(startIntent())

    // Signed in with a device trial for the VIP gate, one subject, no Gemini key yet.
    private fun startIntent(): Intent {
        // startIntent runs while the rule field is initialised, after start() has set server, so
        // the subject exists before the activity launches.
        withAppDatabase { db ->
            db.addSubject("s1", "Physics")
        }
        return server.trialAppStartIntent("flashcards", Bundle())
    }

    private fun waitForText(text: String) =
        rule.waitUntilOnMainLooper(15_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun answerIsGeneratedFromTheFront() {
        waitForText("ساخت فلش‌کارت")
        rule.onNodeWithText("ساخت فلش‌کارت").performClick()
        waitForText("بدون کلید API در دسترس نیست")
        // Cancelling the dialog returns to the list, where the key can then be saved.
        rule.onNodeWithText("انصراف").performClick()

        saveGeminiKey()
        waitForText("ساخت فلش‌کارت")
        rule.onNodeWithText("ساخت فلش‌کارت").performClick()
        rule.onNodeWithText("Physics").performClick()
        // The first editable field is the front; the answer is left for generation to fill.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Name the huge planet Jupiter")
        rule.onNodeWithText("ساخت جواب با هوش مصنوعی", substring = true).performClick()
        // Up to 15 seconds for the generated answer to land in an editable field.
        rule.waitUntilOnMainLooper(15_000) { rule.onAllNodes(hasSetTextAction() and hasText("Jupiter")).fetchSemanticsNodes().isNotEmpty() }
        // Scrolled into view first, since the add button can sit below the visible area.
        rule.onNodeWithText("افزودن کارت").performScrollTo().performClick()
        // Waits on the main looper until the count reaches 1, so the save has finished before the
        // read below.
        rule.waitUntilOnMainLooper { withAppDatabase { it.flashcardDao().observeFlashcardCount().first() } == 1 }
        assertEquals("Jupiter", withAppDatabase { it.flashcardDao().observeFlashcards().first() }.single().back)
    }
}
