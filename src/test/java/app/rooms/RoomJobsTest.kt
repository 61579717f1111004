package app.rooms

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.net.SERVER_PROPERTY
import app.study.model.MemberStatus
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.appStartIntent
import com.solbetro.app.waitUntilMainClockMoves
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.withAppDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import com.solbetro.app.data.repository.RoomRepositoryImpl
import io.github.jan.supabase.SupabaseClient
import ir.cafebazaar.poolakey.StandInBazaar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The rooms jobs from the app's start, against the stub server: paid creation, search, the code
 * preview, renewal, the invitation, paging and the board's retry. Rooms are made by the test, on
 * the server, as their owners' own clients.
 */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    private val server = StubServerSupport()
    private val other: SupabaseClient = server.signedIn()
    private val third: SupabaseClient = server.signedIn()
    // Signed in last, so its session is the stored one the app loads.
    private val me: SupabaseClient = server.signedIn()

    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun stop() {
        StandInBazaar.paid = false
        scenario?.close()
        server.stop()
    }

    private fun room(owner: SupabaseClient, name: String, private: Boolean = false, days: Int = 30) = runBlocking {
        server.trial(owner)
        RoomRepositoryImpl(owner).createRoom(name, "", private, 10, days, "#8E44AD").getOrThrow()
        RoomRepositoryImpl(owner).myRooms().getOrThrow()!!
    }

    private fun start(route: String, args: Bundle = Bundle()) {
        server.trial(me)
        // The room's reminders are queued through WorkManager when the rooms open.
        scenario = ActivityScenario.launch(appStartIntent(route, workManager = true, args = args))
    }

    private fun startOnRoom(roomId: String) = start("room_detail/{roomId}", Bundle().apply { putString("roomId", roomId) })

    /** Focus leaves the text fields, so no focused field outlives the test. */
    private fun unfocus(text: String) = compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.RequestFocus)

    @Test
    fun createRoom_unpaidOrUnverifiedPurchaseMakesNoRoom() {
        start("rooms")
        compose.waitForText("ساخت روم جدید")
        compose.onNodeWithText("ساخت روم جدید").performClick()
        compose.onNode(hasSetTextAction() and hasText("نام")).performTextInput("ریاضی")
        unfocus("ساخت")
        compose.onNodeWithText("ساخت").performClick()
        compose.waitForText("خرید انجام نشد", substring = true)
        // Only a test makes the stand-in store answer paid; the server still refuses to verify it.
        StandInBazaar.paid = true
        compose.onNodeWithText("ساخت").performClick()
        compose.waitForText("تأیید خرید ناموفق بود", substring = true)
        assertNull(runBlocking { RoomRepositoryImpl(me).myRooms().getOrThrow() })
    }

    @Test
    fun searchFindsPublicRoomsOnly_andSaysWhenNothingMatches() {
        room(other, "Physics 12")
        room(third, "Physics secret", private = true)
        start("rooms")
        compose.waitForText("جستجوی روم")
        compose.onNode(hasSetTextAction() and hasText("جستجوی روم")).performTextInput("phys")
        compose.waitForText("Physics 12")
        compose.onNodeWithText("Physics secret").assertDoesNotExist()
        compose.onNode(hasSetTextAction() and hasText("phys")).performTextReplacement("zzz")
        compose.waitForText("رومی پیدا نشد")
        unfocus("ورود")
    }

    @Test
    fun codePreviewShowsNameAndBoard_thenJoins() {
        val chemistry = room(third, "Chemistry", private = true)
        val code = chemistry.inviteCode
        studied(third, 30)
        start("rooms")
        compose.waitForText("کد روم")
        compose.onNode(hasSetTextAction() and hasText("کد روم")).performTextInput(code)
        unfocus("ورود")
        compose.onAllNodesWithText("ورود").onFirst().performClick()
        compose.waitForText("Chemistry")
        compose.waitForText("۳۰", substring = true)
        compose.onAllNodesWithText("ورود").onLast().performClick()
        compose.waitUntil(15_000) { runBlocking { RoomRepositoryImpl(me).myRooms().getOrThrow() }?.roomId == chemistry.roomId }
    }

    @Test
    fun aRoomReadByAnOutsiderHasNoCodeAndNoAvatar() = runBlocking {
        val chemistry = room(third, "Chemistry", private = true)
        // The server sends null for both: no field may read "null".
        val read = RoomRepositoryImpl(me).getRoom(chemistry.roomId).getOrThrow()!!
        assertEquals("", read.inviteCode)
        assertNull(read.avatarUrl)
    }

    @Test
    @Config(qualifiers = "w320dp")
    // Native graphics, so the chips' text is measured as drawn.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun renewalUnpaidLeavesTheEndDate() {
        val mine = room(me, "ریاضی", private = true, days = 5)
        startOnRoom(mine.roomId)
        // At a phone's width the private room's code chip leaves the renewal chip its room.
        compose.waitForText("۵ روز")
        compose.onNodeWithText(mine.roomId).assertIsDisplayed().assertHasClickAction()
        compose.onNodeWithText("۵ روز").assertIsDisplayed().performClick()
        compose.waitForText("تمدید روم")
        unfocus("تمدید")
        compose.onNodeWithText("تمدید").performClick()
        compose.waitForText("خرید انجام نشد", substring = true)
        assertEquals(mine.expiresAt, runBlocking { RoomRepositoryImpl(me).myRooms().getOrThrow()!!.expiresAt })
    }

    @Test
    fun shareSendsTheInviteCode() {
        val mine = room(me, "ریاضی", private = true)
        startOnRoom(mine.roomId)
        compose.waitForText("اعضا")
        compose.onNodeWithContentDescription("اشتراک\u200cگذاری دعوت").performClick()
        var sent: Intent? = null
        scenario!!.onActivity { sent = shadowOf(it).nextStartedActivity }
        val shared = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(mine.inviteCode))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage_andThePageBeforeIsOneTapBack() {
        // One more public room than a page holds, each with its own owner.
        repeat(21) { room(server.signedIn(), "room-%02d".format(it)) }
        scenario = ActivityScenario.launch(server.trialAppStartIntent("rooms", Bundle()))
        compose.waitForText("room-00")
        compose.onNodeWithText("room-20").assertDoesNotExist()
        // The list: the create card, the code row, the search field, 20 rooms, then the end of the page.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("room-00"))).performScrollToIndex(23)
        compose.waitForText("room-20")
        compose.onNodeWithText("room-00").assertDoesNotExist()
        compose.onNodeWithText("صفحه\u0654 قبل").performClick()
        compose.waitForText("room-00")
    }

    @Test
    fun roomEndingSoonQueuesItsReminderAndNotice() {
        // Private, so the list shows it once, as the user's own room.
        val mine = room(me, "ریاضی", private = true, days = 3)
        start("rooms")
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        compose.waitUntilOnMainLooper(15_000) { work.getWorkInfosForUniqueWork("reminder_room_expiry_${mine.roomId}").get().isNotEmpty() }
        compose.waitUntilOnMainLooper(15_000) {
            withAppDatabase { db -> db.notificationDao().observeNotifications().first() }.any { it.title.contains("تا 3 روز دیگر منقضی") }
        }
        // The room page has a view model of its own, which reads the room again: the notice stays one.
        compose.onNodeWithText("ریاضی").performClick()
        compose.waitForText("ورود به روم")
        compose.onNodeWithText("ورود به روم").performClick()
        // The board loads after the page has its room, and so after the page's notice would have been stored.
        compose.waitForText("\ud83e\udd47")
        assertEquals(1, withAppDatabase { db -> db.notificationDao().observeNotifications().first() }.count { it.title.contains("تا 3 روز دیگر منقضی") })
    }

    @Test
    fun approvalNoticeShowsOverTheRoomPage_andItsCloseButtonClosesIt() {
        val theirs = room(other, "ریاضی", private = true)
        server.trial(me)
        runBlocking { RoomRepositoryImpl(me).joinRoom(theirs.inviteCode).getOrThrow() }
        startOnRoom(theirs.roomId)
        compose.waitForText("ریاضی")
        runBlocking {
            val owner = RoomRepositoryImpl(other)
            owner.approveMember(owner.roomMembers(theirs.roomId).getOrThrow().single { it.status == MemberStatus.PENDING }.memberId).getOrThrow()
        }
        // The page reads the membership again every 30 s.
        val notice = "عضویت شما در روم تأیید شد"
        compose.waitUntilMainClockMoves(30_000) { compose.onAllNodesWithText(notice, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("بستن").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(notice, substring = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun failedBoardShowsRetry_whichLoadsItWithTheServerBack() {
        val mine = room(me, "ریاضی")
        startOnRoom(mine.roomId)
        compose.waitForText("\ud83e\udd47")
        val up = System.getProperty(SERVER_PROPERTY)
        // Nothing listens on port 9: the server is away.
        System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:9")
        compose.onNodeWithText("اعضا").performClick()
        compose.onNodeWithText("رتبه\u200cبندی").performClick()
        compose.waitForText("تلاش مجدد")
        System.setProperty(SERVER_PROPERTY, up)
        compose.onNodeWithText("تلاش مجدد").performClick()
        compose.waitForText("\ud83e\udd47")
        compose.onNodeWithText("تلاش مجدد").assertDoesNotExist()
    }
}
