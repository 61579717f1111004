/*
 * Robolectric tests that open the main activity on the about route and drive its Compose UI. One
 * test clicks each contact label and checks that the next started activity is a VIEW intent for
 * that label's address. The other clicks the update check twice: first while a StubServerSupport
 * host runs, expecting the up-to-date message, then after stopping it, expecting the failure
 * message.
 */
package app.about

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.sync.StubServerSupport
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.waitUntilOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about page from the app's start: its contact links, each sending its intent, and the update check's state. */
@RunWith(RobolectricTestRunner::class)
class AboutContactLinksTest {
    @get:Rule
    val compose = mainActivityRule(appStartIntent("about", args = Bundle()))

    @Test
    fun eachContactLinkSendsItsIntent() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Waits up to 15 s for the email label, so the page has been composed before any click.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("ایمیل").fetchSemanticsNodes().isNotEmpty() }
        val links = mapOf(
            "ایمیل" to "mailto:contact@mail.example",
            "کانال تلگرام" to "https://t.me/example_channel",
            "گروه تلگرام" to "https://t.me/example_group",
            "وب‌سایت" to "https://app-site.example",
        )
        for ((label, url) in links) {
            // Fires the node's click semantics action directly.
            compose.onNodeWithText(label).performSemanticsAction(SemanticsActions.OnClick)
            // Robolectric records started activities instead of launching them.
            // nextStartedActivity takes the oldest recorded one, so each click is matched with its
            // own intent.
            val sent = shadowOf(app).nextStartedActivity
            // The label is the assertion message, so a failure names the link that sent the wrong
            // intent.
            assertEquals(label, "android.intent.action.VIEW" to url, sent.action to sent.dataString)
        }
    }

    @Test
    fun updateCheckSaysUpToDate_andFailedWithTheHostStopped() {
        // Waits up to 20 s, running the main looper, until the given text appears.
        val shown = { text: String -> compose.waitUntilOnMainLooper(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() } }
        shown("بررسی به‌روزرسانی")
        // The stand-in update host offers version 1 (1.0), the installed one.
        val server = StubServerSupport()
        // The finally block stops the host even when the wait fails, so the second check always
        // runs without a host.
        try {
            compose.onNodeWithText("بررسی به‌روزرسانی").performClick()
            shown("برنامه به‌روز است")
        } finally {
            server.stop()
        }
        // With the host stopped, the same button must now end in the failure message.
        compose.onNodeWithText("بررسی به‌روزرسانی").performClick()
        shown("بررسی انجام نشد")
    }
}
