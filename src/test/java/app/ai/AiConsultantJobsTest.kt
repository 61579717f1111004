/*
 * Drives the AI consultant screen through MainActivity under Robolectric, against the stub server
 * with a signed-in trial account and a saved Gemini key that are set up before each test. Each
 * test relaunches the screen with relaunchConsultant and finds the input row's buttons through the
 * row matcher. It then waits on screen text, or on what GeminiKeyStore and the app database hold.
 * One test checks that a new conversation clears the stored messages and the attachments folder,
 * and that nothing comes back after a relaunch. The other checks that the statistics and week-plan
 * actions fill the input from database rows.
 */
package app.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.addSubject
import com.solbetro.app.pastOnboarding
import com.solbetro.app.saveGeminiKey
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.withAppDatabase
import app.session.PersianDate
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consultant's own actions from the app's start, with a trial and a Gemini key on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AiConsultantJobsTest {
    /**
     * Stopped in stop after each test, once the activity has closed.
     */
    private val server = StubServerSupport()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Matches clickable nodes that share a parent with a text field, which are the input row's
     * buttons. The tests use index 0 as a focus target, index 2 to attach a PDF and the last node
     * to send.
     */
    private val row = hasClickAction() and hasAnySibling(hasSetTextAction())

    /**
     * Runs before each test, so every launch finds a signed-in account with a trial, onboarding
     * passed and a Gemini key.
     */
    @Before fun signIn() {
        server.trial(server.signedIn())
        pastOnboarding()
        saveGeminiKey()
    }

    /**
     * The scenario closes before the server stops. The scenario is null when a test never called
     * start.
     */
    @After fun stop() {
        scenario?.close()
        server.stop()
    }

    /**
     * relaunchConsultant closes the previous scenario before launching, so scenario always holds
     * the activity that is running now.
     */
    private fun start() {
        scenario = relaunchConsultant(scenario)
    }

    /**
     * Types into the only text field and presses the last row button. It then waits up to 15 s for
     * the reply that echoes the question in curly quotes.
     */
    private fun ask(question: String) {
        compose.onNode(hasSetTextAction()).performTextInput(question)
        compose.onAllNodes(row).onLast().performClick()
        compose.waitForText("You asked: “$question”")
    }

    /** Focus leaves the text field before the activity closes. */
    private fun leaveField() = compose.onAllNodes(row)[0].performSemanticsAction(SemanticsActions.RequestFocus)

    @Test
    fun newConversationClearsHistoryAndAttachments() {
        start()
        compose.waitForText("سلام! من مشاور")
        val pdf = File(context.cacheDir, "lesson.pdf").apply { writeText("%PDF-1.4 lesson") }
        // The third row button starts a picker for a result. The shadow answers that intent with
        // RESULT_OK and the PDF's file URI.
        compose.onAllNodes(row)[2].performClick()
        scenario!!.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        }
        compose.waitForText("فایل PDF")
        ask("First question?")
        ask("Second question?")
        // After two questions the folder holds one file, the PDF that was attached once.
        val attachments = File(context.filesDir, "ai_attachments")
        assertEquals(1, attachments.listFiles()!!.size)
        // Four stored messages means a question and a reply for each of the two asks.
        compose.waitUntil(15_000) { GeminiKeyStore(context).loadMessages().size == 4 }

        // The wait below needs both the message store to be empty and the attachments folder to be
        // gone.
        compose.onNodeWithContentDescription("گفتگوی جدید").performClick()
        compose.waitUntil(15_000) { GeminiKeyStore(context).loadMessages().isEmpty() && !attachments.exists() }
        compose.waitForText("سلام! من مشاور")
        assertEquals(0, compose.onAllNodesWithText("First question?", substring = true).fetchSemanticsNodes().size)
        // The relaunch after this shows that the cleared history is not reloaded from storage.
        leaveField()
        start()
        compose.waitForText("سلام! من مشاور")
        assertEquals(0, compose.onAllNodesWithText("Second question?", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun contextActionsFillTheInputFromTheDatabase() {
        // Today: 90 minutes of Physics, and a plan of 45 minutes of it.
        val today = PersianDate.todayMillis()
        // Rows are written before launch, so the screen reads them on its first load. The session
        // spans 5,401,000 − 1,000 = 5,400,000 ms, which is 90 minutes, and 5_400 is the same span
        // in seconds.
        withAppDatabase { db ->
            val physics = db.addSubject("s1", "Physics")
            db.studySessionDao().upsert(StudySessionEntity(0, "t1", physics, today + 1_000, today + 5_401_000, 5_400, true, false, "", today, today, null))
            db.dayPlanDao().insert(DayPlanEntity(0, "p1", today, physics, null, 45, null, 0, null))
        }
        start()
        compose.waitForText("سلام! من مشاور")
        compose.onNodeWithText("آمار").performClick()
        // The statistics action writes into the text field, so the wait matches a field node
        // rather than a message bubble.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction() and hasText("امروز: ۱ ساعت و ۳۰ دقیقه", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).assert(hasText("Physics: ۱ ساعت و ۳۰ دقیقه معادل ۱۰۰٪", substring = true))
        compose.onNodeWithText("برنامه\u0654 هفته").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction() and hasText("Physics (درس): ۴۵ دقیقه", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        leaveField()
    }
}
