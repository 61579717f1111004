package app.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.mainActivityIntent
import com.solbetro.app.pastOnboarding
import com.solbetro.app.data.local.GeminiKeyStore
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consultant's route from the app's start, in a new activity after [previous] is closed. */
internal fun relaunchConsultant(previous: ActivityScenario<MainActivity>?): ActivityScenario<MainActivity> {
    previous?.close()
    return ActivityScenario.launch(mainActivityIntent("ai_consultant", Bundle()))
}

/** Waits until a node's text holds [text]. */
internal fun ComposeTestRule.waitForText(text: String) =
    waitUntil(15_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** The consultant from the app's start: key setup, a question with a PDF attached, and the conversation after a restart. */
@RunWith(RobolectricTestRunner::class)
class AiConsultantRouteTest {
    private val server = StubServerSupport()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun stop() {
        scenario?.close()
        server.stop()
    }

    private fun start() {
        scenario = relaunchConsultant(scenario)
    }

    @Test
    fun keySetupThenAQuestionWithAPdfThenRestart() {
        // Signed in on the stand-in server (the app's client loads this stored session), with a device trial for the VIP gate.
        server.trial(server.signedIn())
        pastOnboarding()
        start()
        compose.waitForText("برای شروع، کلید API لازم است")
        compose.onNodeWithText("رفتن به تنظیمات").performScrollTo().performClick()
        // The settings screen's AI card: an empty key is refused; a key is checked with the stand-in Gemini,
        // whose model list then loads, and a model is picked. Focus ends on a button.
        compose.waitForText("هوش مصنوعی")
        compose.onNodeWithText("هوش مصنوعی").performScrollTo().performClick()
        compose.onNodeWithText("ذخیره").performScrollTo().performClick()
        compose.waitForText("کلید را وارد کنید.")
        compose.onNode(hasSetTextAction()).performTextReplacement("AIza" + "k".repeat(35))
        compose.onNodeWithText("ذخیره").performSemanticsAction(SemanticsActions.RequestFocus).performClick()
        compose.waitForText("gemini-2.5-flash-lite")
        compose.onNodeWithText("gemini-2.5-flash-lite").performScrollTo().performClick()
        compose.waitUntil(5_000) { GeminiKeyStore(context).loadModel() == "gemini-2.5-flash-lite" }
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("سلام! من مشاور")

        // Attach a PDF once (the PDF button is the third of the input row's buttons), then ask.
        val pdf = File(context.cacheDir, "lesson.pdf").apply { writeText("%PDF-1.4 lesson") }
        val row = hasClickAction() and hasAnySibling(hasSetTextAction())
        compose.onAllNodes(row)[2].performClick()
        scenario!!.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        }
        compose.waitForText("فایل PDF")
        val question = "How do I revise chemistry chapters?"
        compose.onNode(hasSetTextAction()).performTextInput(question)
        compose.onAllNodes(row).onLast().performClick()
        // The reply streams in from the stand-in Gemini, which answers from the question; the PDF shows in the question's bubble.
        compose.waitForText("You asked: “$question”")
        compose.onNodeWithText("lesson.pdf").assertExists()
        // Focus leaves the text field before the activity closes.
        compose.onAllNodes(row)[0].performSemanticsAction(SemanticsActions.RequestFocus)
        compose.waitUntil(15_000) { GeminiKeyStore(context).loadMessages().size == 2 }

        start()
        compose.waitForText("You asked: “$question”")
    }
}
