package app.rooms

import android.os.Bundle
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.repository.RoomRepositoryImpl
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import ir.cafebazaar.poolakey.StandInBazaar
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** [client]'s user studied [minutes], now, on the server. */
internal fun studied(client: SupabaseClient, minutes: Int) = runBlocking {
    client.postgrest["study_sessions"].insert(buildJsonObject {
        put("user_id", client.auth.currentUserOrNull()!!.id)
        put("start_time", Instant.now().toString())
        put("duration_seconds", minutes * 60)
    })
}

internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(15_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * The VIP routes from the app's start, against the stub server: rooms, the room page, the global
 * leaderboard, and a purchase on the premium page.
 * The app's account signs in before the start (its session is stored, and the app's client loads
 * it); other users act through their own clients.
 */
@RunWith(RobolectricTestRunner::class)
class VipRoutesTest {
    private val server = StubServerSupport()
    private val other: SupabaseClient = server.signedIn()
    // Signed in last, so its session is the stored one the app loads.
    private val me: SupabaseClient = server.signedIn()

    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun stop() {
        scenario?.close()
        server.stop()
    }

    /** Starts the app on [route], past onboarding, by the navigation library's deep-link extras. */
    private fun start(route: String) {
        // A room's reminders are queued through WorkManager when the rooms open.
        scenario = ActivityScenario.launch(appStartIntent(route, workManager = true, args = Bundle()))
    }

    @Test
    fun unpaidRoomsShowTheGate() {
        start("rooms")
        compose.waitForText("خرید نسخه VIP")
    }

    @Test
    fun ownerCreatesPrivateRoom_approvesStudiesKicksDeletes() {
        // The VIP gate opens on the server's trial; the other user needs one to join.
        server.trial(me)
        server.trial(other)
        // Creating a room is paid: the test makes it on the server as its owner.
        runBlocking { RoomRepositoryImpl(me).createRoom("ریاضی", "", true, 10, 30, "#8E44AD").getOrThrow() }
        start("rooms")
        val card = hasText("ریاضی")
        compose.waitUntil(15_000) { compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }

        // The other user asks to join by the ROOM- code; a private room holds the request.
        val code = runBlocking { RoomRepositoryImpl(me).myRooms().getOrThrow()!!.inviteCode }
        runBlocking { RoomRepositoryImpl(other).joinRoom(code).getOrThrow() }
        studied(other, 30)

        compose.onNode(card).performClick()
        compose.waitForText("ورود به روم")
        compose.onNodeWithText("ورود به روم").performClick()
        compose.waitForText("اعضا")
        compose.onNodeWithText("اعضا").performClick()
        compose.waitForText("تأیید")
        compose.onNodeWithText("تأیید").performClick()
        // Approved, the member is listed with a remove button; the log holds the request.
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("حذف")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("REQUESTED").assertExists()

        compose.onNodeWithText("رتبه\u200cبندی").performClick()
        compose.waitForText("۳۰ دقیقه")

        compose.onNodeWithText("اعضا").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("حذف")).fetchSemanticsNodes().isNotEmpty() }
        // The member row may lie below the visible part of the page; the click action is run directly.
        compose.onNodeWithContentDescription("حذف").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("حذف")
        compose.onNodeWithText("حذف").performClick()
        compose.waitUntil(15_000) { runBlocking { RoomRepositoryImpl(other).myRooms().getOrThrow() } == null }

        // The owner deletes the room: the last of the top bar's buttons beside its name (back, edit, delete).
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("ریاضی"))).onLast().performClick()
        compose.waitForText("حذف روم")
        compose.onNodeWithText("حذف").performClick()
        compose.waitUntil(15_000) { runBlocking { RoomRepositoryImpl(me).myRooms().getOrThrow() } == null }
    }

    @Test
    fun joinerIsRefusedABadCode_joinsByTheRoomCode() {
        server.trial(other)
        val code = runBlocking {
            RoomRepositoryImpl(other).createRoom("فیزیک", "", false, 10, 30, "#8E44AD").getOrThrow()
            RoomRepositoryImpl(other).myRooms().getOrThrow()!!.inviteCode
        }
        server.trial(me)
        start("rooms")
        compose.waitForText("کد روم")
        compose.onNode(hasSetTextAction() and hasText("کد روم")).performTextInput("ROOM-000000")
        // The screen's button comes first, the dialog's last.
        compose.onAllNodesWithText("ورود").onFirst().performClick()
        compose.onAllNodesWithText("ورود").onLast().performClick()
        compose.waitForText("کد روم نامعتبر است")
        compose.onNode(hasSetTextAction() and hasText("کد روم")).performTextReplacement(code)
        compose.onAllNodesWithText("ورود").onFirst().performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("ورود").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("ورود").onLast().performClick()
        compose.waitForText("فیزیک")
        // Focus leaves the code field, so no focused text field outlives the test.
        compose.onAllNodesWithText("ورود").onFirst().performSemanticsAction(SemanticsActions.RequestFocus)
    }

    @Test
    fun purchaseCancelledByTheStoreOrRefusedByTheServerGrantsNothing() {
        start("premium")
        compose.waitForText("خرید اشتراک")
        compose.onNodeWithText("خرید اشتراک").performScrollTo().performClick()
        compose.waitForText("خرید انجام نشد", substring = true)
        compose.onNodeWithText("باشه").performClick()
        // Only a test makes the stand-in store answer paid; the server still refuses the purchase.
        StandInBazaar.paid = true
        try {
            compose.onNodeWithText("خرید اشتراک").performScrollTo().performClick()
            compose.waitForText("تأیید خرید ناموفق بود", substring = true)
        } finally {
            StandInBazaar.paid = false
        }
        compose.onNodeWithText("اشتراک پریمیوم فعال است").assertDoesNotExist()
    }

    @Test
    fun leaderboardRanksFollowStoredMinutes() {
        studied(other, 30)
        studied(me, 10)
        server.trial(me)
        start("leaderboard")
        compose.waitForText("۳۰ دقیقه")
        compose.onNodeWithText("رتبه\u0654 شما: ۲").assertExists()
        compose.onNodeWithText("ماهانه").performClick()
        compose.waitForText("۱۰ دقیقه")
    }

}
