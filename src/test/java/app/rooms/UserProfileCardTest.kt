package app.rooms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The public profile card over the global leaderboard, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner::class)
class UserProfileCardTest {
    private val server = StubServerSupport()
    private val other: SupabaseClient = server.signedIn()
    private val gone: SupabaseClient = server.signedIn()

    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun stop() {
        scenario?.close()
        server.stop()
    }

    /** [client]'s user studied [minutes]; its profile row then holds [profile], or is deleted when null. */
    private fun studied(client: SupabaseClient, minutes: Int, profile: Map<String, String>?) = runBlocking {
        studied(client, minutes)
        val id = client.auth.currentUserOrNull()!!.id
        if (profile == null) client.from("profiles").delete { filter { eq("id", id) } }
        else client.from("profiles").update(buildJsonObject { profile.forEach { (k, v) -> put(k, v) } }) { filter { eq("id", id) } }
    }

    @Test
    fun tappingAUserOpensTheirCard_aTapOutsideClosesIt() {
        studied(other, 30, mapOf("username" to "sara_k", "telegram" to "sara_link"))
        studied(gone, 20, null)
        // The app's own account signs in last there, so its session is the stored one the app loads.
        scenario = ActivityScenario.launch(server.trialAppStartIntent("leaderboard", Bundle()))
        compose.waitForText("sara_k")
        compose.onNodeWithText("sara_k").performClick()
        compose.waitForText("sara_k@")
        compose.onNodeWithText("تلگرام: sara_link").performClick()
        scenario!!.onActivity {
            assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sara_link")).data, shadowOf(it).nextStartedActivity.data)
        }
        compose.onRoot().performTouchInput { click(Offset(5f, 5f)) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("sara_k@").fetchSemanticsNodes().isEmpty() }

        // The second user has no profile row: the card says the user was not found.
        compose.onNodeWithText("۲").performClick()
        compose.waitForText("این کاربر پیدا نشد")
    }
}
