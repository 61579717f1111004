/*
 * Drives the app's notes route through voice dictation into a new note, against a
 * StubServerSupport shared by the whole class. Before the activity launches, the rule's start
 * intent saves a Gemini key and takes the trial account's notes route. The single test first
 * answers the microphone permission request with a denial, then grants RECORD_AUDIO and records.
 * It fills the recording file in the cache by hand, stops, and checks that the server's transcript
 * lands in the note's content and that the recording file is removed.
 */
package app.notes

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assert
import androidx.test.core.app.ApplicationProvider
import app.sync.StubServerSupport
import com.solbetro.app.mainActivityRule
import com.solbetro.app.saveGeminiKey
import com.solbetro.app.waitUntilMainClockMoves
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Voice dictation into a note from the app's start, with a trial and a Gemini key; the stand-in Gemini transcribes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class NoteDictationTest {
    /**
     * Held in the companion so one server serves every test; start() sets it before any test
     * instance exists.
     */
    companion object {
        private lateinit var server: StubServerSupport

        @BeforeClass @JvmStatic fun start() {
            server = StubServerSupport()
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * JUnit builds this rule with the test instance, after start() has run, so startIntent can
     * read server; its key save therefore happens before the activity starts.
     */
    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        saveGeminiKey()
        return server.trialAppStartIntent("notes")
    }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntilMainClockMoves(20_000, condition)

    @Test
    fun dictatedTextLandsInTheNote() {
        // The new-note label appearing is the sign that the notes list has loaded.
        waitFor { compose.onAllNodes(hasText("نکته جدید")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("نکته جدید").performClick()
        // Denied: the app asks for the microphone and says it is needed.
        compose.onNodeWithContentDescription("دیکته با صدا").performClick()
        // Robolectric shows no permission dialog; the shadow records the request, and its code and
        // permissions are replayed to the activity with a single PERMISSION_DENIED result.
        val activity = shadowOf(compose.activity)
        val request = activity.lastRequestedPermission
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The denial is reported by toast, so the test polls for the latest toast's text.
        waitFor { ShadowToast.getTextOfLatestToast() == "برای ضبط صدا به مجوز میکروفون نیاز است." }

        // Granted: Robolectric's recorder writes nothing, so the test stands in for the microphone's bytes.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With the permission granted on the Application shadow, the same button now starts
        // recording, and the stop control appearing confirms it.
        compose.onNodeWithContentDescription("دیکته با صدا").performClick()
        compose.onNodeWithContentDescription("پایان ضبط").assertExists()
        // single() fails unless exactly one dictation_ file exists. The 1234 bytes are it.toByte()
        // for 0..1233, wrapping past 127; only their count matters, as the transcript reports it.
        context.cacheDir.listFiles { f -> f.name.startsWith("dictation_") }!!.single().writeBytes(ByteArray(1234) { it.toByte() })
        compose.onNodeWithContentDescription("پایان ضبط").performClick()
        // Waits by substring, then checks the note_content field itself for the transcript text.
        waitFor { compose.onAllNodes(hasText("Stand-in transcript: 1234 bytes of audio/mp4 audio.", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("note_content").assert(hasText("Stand-in transcript: 1234 bytes of audio/mp4 audio."))
        // Zero dictation_ files remain, so the recording is deleted once it has been transcribed.
        assertEquals(0, context.cacheDir.listFiles { f -> f.name.startsWith("dictation_") }!!.size)
    }
}
