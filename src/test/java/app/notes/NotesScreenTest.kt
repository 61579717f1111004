package app.notes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.sync.StubServerSupport
import com.solbetro.app.addSubject
import com.solbetro.app.mainActivityRule
import com.solbetro.app.waitUntilMainClockMoves
import com.solbetro.app.withAppDatabase
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font

/**
 * The notes route from the app's start: past onboarding, signed in to an account whose device
 * trial opens the VIP gate (stubs/server.py), with one subject.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class NotesScreenTest {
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
            db.addSubject("s1", "Physics")
        }
        return server.trialAppStartIntent("notes")
    }

    // The list's filter is debounced on the main looper, whose clock moves only when told to.
    private fun waitFor(condition: () -> Boolean) = compose.waitUntilMainClockMoves(10_000, condition)

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // The editor scrolls; its buttons may lie below the small test window, so they are clicked by action.
    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    private fun addNote(title: String, content: String, tag: String?) {
        compose.onNodeWithText("نکته جدید").performClick()
        if (title.isNotEmpty()) compose.onNodeWithTag("note_title").performTextInput(title)
        compose.onNodeWithTag("note_content").performTextInput(content)
        compose.onAllNodesWithText("Physics").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        if (tag != null) {
            compose.onNodeWithTag("note_new_tag").performTextInput(tag)
            click("افزودن")
        }
        click("ذخیره")
        compose.waitForIdle()
    }

    /** Answers the activity's last request for a result (a picker) with [uri]. */
    private fun answerPicker(uri: Uri) {
        val activity = shadowOf(compose.activity)
        val request = activity.nextStartedActivityForResult
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.waitForIdle()
    }

    @Test
    fun addEditAttachAndDeleteNotes() {
        waitForText("نکته جدید")
        addNote("Cells", "cell walls", "bio")
        addNote("Waves", "sound waves", null)
        waitForText("Cells")
        waitForText("#bio")
        // An empty title skips the save.
        addNote("", "body without title", null)
        compose.onNodeWithText("body without title").assertDoesNotExist()

        compose.onNodeWithText("Cells").performClick()
        compose.onNodeWithTag("note_title").performTextReplacement("Plant cells")
        click("افزودن تصویر")
        val image = File(compose.activity.cacheDir, "leaf.png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        answerPicker(Uri.fromFile(image))
        waitForText("تصاویر (1)")
        click("ذخیره")
        waitForText("Plant cells")
        waitForText("🖼 1")
        assertTrue(File(compose.activity.filesDir, "note_images").list()!!.size == 1)

        // The newest note (the edited one) is first; deleting it also deletes its image file.
        compose.onAllNodesWithContentDescription("delete").onFirst().performClick()
        waitFor { compose.onAllNodesWithContentDescription("delete").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Plant cells").assertDoesNotExist()
        assertTrue(File(compose.activity.filesDir, "note_images").list()!!.isEmpty())
    }

    // The PDF to import is written with PdfBox, with text in it: the app's export, through the
    // stand-in for PdfDocument's native side (stubs/pdfdocument), writes its pages as images here.
    @Test
    fun importedPdfBecomesANote() {
        waitForText("نکته جدید")
        val pdf = File(compose.activity.cacheDir, "lesson.pdf")
        PDFBoxResourceLoader.init(compose.activity)
        PDDocument().use { doc ->
            val page = PDPage()
            doc.addPage(page)
            PDPageContentStream(doc, page).use {
                it.beginText()
                it.setFont(PDType1Font.HELVETICA, 12f)
                it.newLineAtOffset(50f, 700f)
                it.showText("light makes sugar")
                it.endText()
            }
            doc.save(pdf)
        }
        compose.onNodeWithText("ورود PDF").performClick()
        answerPicker(Uri.fromFile(pdf))
        waitForText("light makes sugar")
        waitForText("lesson")
    }
}
