package app.about

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about page's contact links from the app's start, each sending its intent. */
@RunWith(RobolectricTestRunner::class)
class AboutContactLinksTest {
    @get:Rule
    val compose = mainActivityRule(appStartIntent("about", args = Bundle()))

    @Test
    fun eachContactLinkSendsItsIntent() {
        val app: Application = ApplicationProvider.getApplicationContext()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("ایمیل").fetchSemanticsNodes().isNotEmpty() }
        val links = mapOf(
            "ایمیل" to "mailto:contact@mail.example",
            "کانال تلگرام" to "https://t.me/example_channel",
            "گروه تلگرام" to "https://t.me/example_group",
            "وب‌سایت" to "https://app-site.example",
        )
        for ((label, url) in links) {
            compose.onNodeWithText(label).performSemanticsAction(SemanticsActions.OnClick)
            val sent = shadowOf(app).nextStartedActivity
            assertEquals(label, "android.intent.action.VIEW" to url, sent.action to sent.dataString)
        }
    }
}
