/*
 * Tests RoomViewModel against the stub server. Rooms are created directly through
 * RoomRepositoryImpl as their owner, and each account first calls the anchor_device_trial RPC with
 * its own device id. The view models are then polled through await() for the room's membership,
 * join errors, messages and the room list. The first test covers a public room: the owner's view,
 * a wrong code, a join by code, then listing and deleting. The second test joins a private room
 * and checks that only a request is sent.
 */
package app.rooms

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.account.NotificationCreator
import app.di.NetworkModule
import app.study.model.MemberRole
import app.study.model.MemberStatus
import app.sync.StubServerSupport
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A VIP user's room (made on the server); another joins it by its invite code, a wrong code is refused; the owner lists and deletes it. A private room's code sends a request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomViewModelTest {
    private val server = StubServerSupport()

    @After fun stop() = server.stop()

    /**
     * Each call creates a new client and signs it in to a new stub-server account.
     */
    private fun signedIn(): SupabaseClient = NetworkModule.provideSupabaseClient().also { client ->
        val mail = server.account()
        runBlocking { client.auth.signInWith(Email) { email = mail; password = "secret-pass" } }
    }

    private fun trial(client: SupabaseClient, device: String) = runBlocking {
        client.postgrest.rpc("anchor_device_trial", buildJsonObject { put("p_device_id", device) })
    }

    /**
     * Each view model gets its own empty in-memory database for the notifications it creates.
     */
    private fun viewModel(client: SupabaseClient) = RoomViewModel(
        RoomRepositoryImpl(client), SubscriptionRepositoryImpl(client),
        NotificationCreator(inMemoryDatabase().notificationDao()), ApplicationProvider.getApplicationContext()
    )

    /**
     * Up to 200 rounds of idling the main looper and sleeping 50 ms. On timeout it returns
     * quietly, and the asserts that follow report the failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun vipUserCreatesRoom_otherUserJoinsByCode_wrongCodeRefused() {
        // Deleting a room cancels its reminders through WorkManager.
        WorkManagerImpl.setDelegate(null)
        // setDelegate(null) clears any WorkManager instance left from before, because initialize
        // throws if one is already set. The single-thread executor runs WorkManager's internal
        // tasks.
        WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        val (a, b) = signedIn() to signedIn()
        // Creating a room is paid: the test makes it on the server as its owner.
        trial(a, "device-a")
        runBlocking { RoomRepositoryImpl(a).createRoom("ریاضی", "", false, 10, 30, "#8E44AD").getOrThrow() }
        val owner = viewModel(a)
        // No load call is made: the view model reads the user's room by itself after it is built.
        await { owner.membership.value != null }
        val mine = owner.membership.value!!
        assertEquals(MemberRole.OWNER, mine.myRole)
        assertTrue(mine.inviteCode.startsWith("ROOM-"))

        trial(b, "device-b")
        val member = viewModel(b)
        // A code in the right shape that matches no room is refused with a join error.
        member.joinRoom("ROOM-000000")
        await { member.joinError.value != null }
        assertEquals("کد روم نامعتبر است", member.joinError.value)

        // The code is sent with a leading space and in lowercase, and the join still finds the
        // room.
        member.joinRoom(" " + mine.inviteCode.lowercase())
        await { member.membership.value != null }
        assertEquals(mine.roomId, member.membership.value?.roomId)
        // The room is public, so the member is approved at once.
        assertEquals(MemberStatus.APPROVED, member.membership.value?.myStatus)

        owner.loadRooms(0)
        await { owner.rooms.value.isNotEmpty() }
        assertEquals(listOf(mine.roomId), owner.rooms.value.map { it.id })
        // The callback is empty; the test waits for the membership to clear instead.
        owner.deleteRoom(mine.roomId) {}
        await { owner.membership.value == null }
        assertEquals("روم حذف شد", owner.successMessage.value)
    }

    @Test
    fun joiningAPrivateRoomByCode_isOnlyARequestUntilTheOwnerApproves() {
        val (a, b) = signedIn() to signedIn()
        trial(a, "device-a")
        // The third argument makes the room private; it lasts 30 days.
        val room = runBlocking { RoomRepositoryImpl(a).createRoom("فیزیک", "", true, 10, 30, "#8E44AD").getOrThrow() }
        trial(b, "device-b")
        val member = viewModel(b)
        member.joinRoom(room.inviteCode!!)
        await { member.successMessage.value != null }
        assertEquals("درخواست عضویت شما ارسال شد و پس از تأیید مدیر عضو می‌شوید", member.successMessage.value)
        // The request is sent but the member has not joined while it waits for approval.
        assertFalse(member.joined.value)
    }
}
