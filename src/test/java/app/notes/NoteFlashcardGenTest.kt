package app.notes

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performTextReplacement
import app.sync.StubServerSupport
import com.solbetro.app.addSubject
import com.solbetro.app.mainActivityRule
import com.solbetro.app.saveGeminiKey
import com.solbetro.app.waitUntilMainClockMoves
import com.solbetro.app.withAppDatabase
import com.solbetro.app.data.local.GeminiKeyStore
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cards made from a note on the notes route, through the stand-in Gemini (stubs/server.py), saved as flashcards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class NoteFlashcardGenTest {
    companion object {
        private lateinit var server: StubServerSupport

        @BeforeClass
        @JvmStatic
        fun start() {
            server = StubServerSupport()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
        }
    }

    @get:Rule
    val compose = mainActivityRule(startIntent())

    // As NotesScreenTest: past onboarding, signed in with the device trial open, one subject; and a Gemini key.
    private fun startIntent(): Intent {
        saveGeminiKey()
        withAppDatabase { db ->
            db.addSubject("s1", "Physics")
        }
        return server.trialAppStartIntent("notes")
    }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntilMainClockMoves(20_000, condition)

    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    private fun saveable() = compose.onAllNodes(hasText("ذخیره") and isEnabled()).fetchSemanticsNodes().isNotEmpty()

    /** Adds a note with [title] and [content] on the notes list. */
    private fun addNote(title: String, content: String) {
        waitFor { compose.onAllNodesWithText("نکته جدید").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("نکته جدید").performClick()
        compose.onNodeWithTag("note_title").performTextInput(title)
        compose.onNodeWithTag("note_content").performTextInput(content)
        compose.onAllNodesWithText("Physics").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        click("ذخیره")
        waitFor { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Adds a note and asks for cards from it: a long press selects it, and one selected note asks for five. */
    private fun generateFromNewNote() {
        addNote("Cells", "Plant cells have walls. Animal cells have no walls.")
        compose.onNodeWithText("Cells").performSemanticsAction(SemanticsActions.OnLongClick)
        waitFor { compose.onAllNodesWithText("ساخت فلش‌کارت").fetchSemanticsNodes().isNotEmpty() }
        click("ساخت فلش‌کارت")
    }

    private fun saveAndCheckCards(count: Int): List<com.solbetro.app.data.local.entity.FlashcardEntity> {
        click("ذخیره")
        waitFor { withAppDatabase { it.flashcardDao().observeFlashcardCount().first() } == count }
        val cards = withAppDatabase { it.flashcardDao().observeFlashcards().first() }
        assertEquals(true, cards.all { it.front.contains("_____") && it.back.isNotBlank() && it.subjectId != null })
        return cards
    }

    // A model the server does not serve fails the note; with the model choice cleared, its retry makes the cards.
    @Test
    fun failedNoteIsRetried() {
        GeminiKeyStore(compose.activity).saveModel("no-such-model")
        generateFromNewNote()
        waitFor { compose.onAllNodesWithText("تلاش دوباره").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(false, saveable())
        GeminiKeyStore(compose.activity).saveModel(null)
        click("تلاش دوباره")
        waitFor { saveable() }
        saveAndCheckCards(5)
    }

    // Two selected notes ask for three cards each; both notes' cards are saved under the note's subject.
    @Test
    fun cardsFromTwoNotesAreSaved() {
        addNote("Cells", "Plant cells have walls. Animal cells have no walls.")
        addNote("Rivers", "Rivers flow into the sea. Lakes hold still water.")
        compose.onNodeWithText("Cells").performSemanticsAction(SemanticsActions.OnLongClick)
        compose.onNodeWithText("Rivers").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithText("ساخت فلش‌کارت").fetchSemanticsNodes().isNotEmpty() }
        click("ساخت فلش‌کارت")
        waitFor { saveable() }
        val fronts = saveAndCheckCards(6).map { it.front }
        assertEquals(3, fronts.count { "cells" in it })
        assertEquals(3, fronts.count { "flow" in it || "Lakes" in it })
    }

    // Five cards from one note are saved; one is edited before saving: an empty front is refused, an edited back is saved.
    @Test
    fun cardsFromOneNoteAreSaved_aGeneratedCardEditedBeforeSaving() {
        generateFromNewNote()
        waitFor { saveable() }
        compose.onAllNodesWithContentDescription("ویرایش کارت").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("gen_card_front").performTextReplacement("")
        compose.onNodeWithText("تأیید").assertIsNotEnabled()
        click("انصراف")
        compose.onAllNodesWithContentDescription("ویرایش کارت").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("gen_card_back").performTextReplacement("Edited back")
        click("تأیید")
        waitFor { compose.onAllNodesWithText("Edited back", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, saveAndCheckCards(5).count { it.back == "Edited back" })
    }
}
