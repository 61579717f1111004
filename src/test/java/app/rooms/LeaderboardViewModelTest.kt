/*
 * Two accounts insert study sessions straight into the server's study_sessions table. A
 * LeaderboardViewModel is then built over the first account's client. awaitBoard polls until the
 * state is Success. The first board loaded is checked as the weekly one, and
 * loadLeaderboard(monthly = true) switches to the monthly window.
 */
package app.rooms

import android.app.Application
import android.os.Looper
import app.di.NetworkModule
import app.sync.StubServerSupport
import com.solbetro.app.data.repository.LeaderboardRepositoryImpl
import com.solbetro.app.presentation.viewmodel.LeaderboardViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.LeaderboardUiState

/** The weekly and the monthly board rank users by the study time stored on the server in each window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardViewModelTest {
    private val server = StubServerSupport()

    @After fun stop() = server.stop()

    /**
     * Each call makes a new client and signs it in to a new stub-server account.
     */
    private fun signedIn(): SupabaseClient = NetworkModule.provideSupabaseClient().also { client ->
        val mail = server.account()
        runBlocking { client.auth.signInWith(Email) { email = mail; password = "secret-pass" } }
    }

    /**
     * The start time is daysAgo whole days before now, and the duration is stored in seconds, so
     * 30 minutes becomes 1800.
     */
    private fun studied(client: SupabaseClient, daysAgo: Long, minutes: Int) = runBlocking {
        client.postgrest["study_sessions"].insert(buildJsonObject {
            put("user_id", client.auth.currentUserOrNull()!!.id)
            put("start_time", Instant.now().minus(Duration.ofDays(daysAgo)).toString())
            put("duration_seconds", minutes * 60)
        })
    }

    /**
     * Up to 200 rounds of 50 ms, about 10 s. On timeout it fails with the last state seen.
     */
    private fun awaitBoard(vm: LeaderboardViewModel): LeaderboardUiState.Success {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (vm.leaderboardState.value as? LeaderboardUiState.Success)?.let { return it }
            Thread.sleep(50)
        }
        error("board not loaded: ${vm.leaderboardState.value}")
    }

    @Test
    fun weeklyAndMonthlyRanksFollowStoredMinutes() {
        val (a, b) = signedIn() to signedIn()
        // Weekly, the 20-day-old session is left out: b has 1800 s and a has 600 s, so b ranks
        // first. Monthly, a has 180 + 10 = 190 minutes, which is 11400 s, above b's 1800 s.
        studied(a, daysAgo = 20, minutes = 180)
        studied(a, daysAgo = 0, minutes = 10)
        studied(b, daysAgo = 1, minutes = 30)
        val idA = a.auth.currentUserOrNull()!!.id
        val idB = b.auth.currentUserOrNull()!!.id
        // Built over a's client, so myRank is a's rank.
        val vm = LeaderboardViewModel(LeaderboardRepositoryImpl(a))

        val weekly = awaitBoard(vm)
        assertEquals(listOf(idB, idA), weekly.entries.map { it.userId })
        assertEquals(listOf(1800L, 600L), weekly.entries.map { it.totalSeconds })
        assertEquals(2, weekly.myRank?.rank)

        vm.loadLeaderboard(monthly = true)
        val monthly = awaitBoard(vm)
        assertEquals(listOf(idA, idB), monthly.entries.map { it.userId })
        assertEquals(11400L, monthly.myRank?.totalSeconds)
        assertEquals(1, monthly.myRank?.rank)
    }
}
