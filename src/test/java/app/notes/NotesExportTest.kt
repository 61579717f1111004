/*
 * Seeds the database before launch with two subjects, four notes and two tags, and opens the notes
 * route as a trial account. The tests then check three things: page counts of the exported PDF,
 * the AI analysis dialog's reply, and deleting a tag in the tag editor. Seeding runs inside
 * startIntent, which the rule calls when each test instance is built, so the activity starts over
 * data that is already in place. The class runs with Robolectric's native graphics mode.
 */
package app.notes

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.sync.StubServerSupport
import com.solbetro.app.addSubject
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.local.entity.NoteEntity
import com.solbetro.app.data.local.entity.NoteTagEntity
import com.solbetro.app.data.local.entity.NoteTagRefEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.saveGeminiKey
import com.solbetro.app.waitUntilMainClockMoves
import com.solbetro.app.sharedPdf
import com.solbetro.app.withAppDatabase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The notes screen's PDF export, AI analysis and tag deletion from the app's start, signed in with a device
 * trial (stubs/server.py): three Physics notes, one long enough for a second page, and one Chemistry note;
 * tags "hard" (two notes) and "summary" (one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotesExportTest {
    /**
     * One StubServerSupport is made for all tests and stopped after the last one.
     */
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

    private fun startIntent(): Intent {
        withAppDatabase { db ->
            val physics = db.addSubject("Physics", "Physics")
            val chemistry = db.addSubject("Chemistry", "Chemistry")
            // Sixty newline-separated lines give the Optics note its length.
            val long = (1..60).joinToString("\n") { "line $it of the lenses note" }
            // Each entry nests as (subject to title) to content; destructuring takes the subject
            // id and title from the inner pair. i + 1 gives Optics, Waves, Heat and Acids the
            // timestamps 1 to 4, and the returned ids come back in this order.
            listOf(physics to "Optics" to long, physics to "Waves" to "sound waves", physics to "Heat" to "entropy grows",
                chemistry to "Acids" to "acids give protons").mapIndexed { i, (subjectTitle, content) ->
                db.noteDao().insertNote(NoteEntity(0, subjectTitle.first, subjectTitle.second, content, false, i + 1L, i + 1L))
            }.let { (optics, waves) ->
                val hard = db.noteTagDao().insertTag(NoteTagEntity(name = "hard"))
                // Only the first two ids are bound: Optics gets hard, and Waves gets summary and
                // hard, so hard is on two notes and summary on one.
                val summary = db.noteTagDao().insertTag(NoteTagEntity(name = "summary"))
                db.noteTagRefDao().insertNoteTagRefs(listOf(NoteTagRefEntity(optics, hard), NoteTagRefEntity(waves, summary), NoteTagRefEntity(waves, hard)))
            }
        }
        return server.trialAppStartIntent("notes")
    }

    /**
     * Every wait passes the same 15_000 limit to waitUntilMainClockMoves.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntilMainClockMoves(15_000, condition)

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * sharedPdf wraps the PDF button click; its first value is compared with the expected page
     * count.
     */
    private fun exportPdf() = compose.sharedPdf { compose.onNodeWithText("PDF").performClick() }

    @Test
    fun exportAllThenOneSubject() {
        waitForText("Optics")
        // All four notes: the long one runs onto a second page.
        assertEquals(2 to true, exportPdf())
        // The chip shows the subject with its note count; choosing Chemistry narrows the list to
        // Acids, whose export fits on one page.
        compose.onNodeWithText("Chemistry (1)").performClick()
        waitForText("Acids")
        assertEquals(1 to true, exportPdf())
    }

    /** The text of the analysis dialog's reply (the stand-in Gemini repeats the request). */
    private fun reply(): String {
        waitForText("You asked")
        // Reads the node's Text semantics values and joins them, so the check sees the whole reply
        // text.
        return compose.onNode(hasText("You asked", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
    }

    private fun analyze(mode: String) {
        compose.onNodeWithText("تحلیل AI").performClick()
        compose.onNodeWithText(mode).performClick()
    }

    @Test
    fun analysisOfOneSubjectInEachModeThenWithoutKey() {
        // The key is saved inside the test, after launch, so only this test has one; the tests
        // that only export and delete tags never need it.
        saveGeminiKey()
        waitForText("Optics")
        // Filtering to Physics (3) limits the analysis to its three notes, which is why the reply
        // names all three and never Acids.
        compose.onNodeWithText("Physics (3)").performClick()
        for (mode in listOf("خلاصه", "سؤال‌های مرور")) {
            analyze(mode)
            val text = reply()
            assertTrue(listOf("Optics", "Waves", "Heat").all { it in text })
            assertFalse("Acids" in text)
            compose.onNodeWithText("بستن").performClick()
            compose.onNodeWithText("You asked", substring = true).assertDoesNotExist()
        }
        // With the key cleared, the same request shows the missing-key message instead of a reply,
        // and closing the dialog removes it.
        GeminiKeyStore(compose.activity).clearKey()
        analyze("خلاصه")
        waitForText("کلید API جمنای ثبت نشده است.")
        compose.onNodeWithText("بستن").performClick()
        compose.onNodeWithText("کلید API", substring = true).assertDoesNotExist()
    }

    @Test
    fun deleteATag() {
        // Waiting for #summary ensures the list and its tag lines have loaded before the editor
        // opens.
        waitForText("#summary")
        compose.onNodeWithText("برچسب‌ها").performClick()
        // The editor lists tags by name: "hard" first.
        compose.onAllNodesWithContentDescription("حذف برچسب")[0].performClick()
        // One delete button left means hard is gone and only summary remains.
        waitFor { compose.onAllNodesWithContentDescription("حذف برچسب").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("بازگشت").performClick()
        waitForText("Optics")
        // Gone from the filter chips and the notes' tag lines; "summary" stays on both.
        compose.onNodeWithText("#hard", substring = true).assertDoesNotExist()
        // Two matches: the summary filter chip and the Waves note's tag line.
        assertEquals(2, compose.onAllNodesWithText("#summary", substring = true).fetchSemanticsNodes().size)
    }
}
