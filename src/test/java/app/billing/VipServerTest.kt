/*
 * Starts stubs/server.py with python3 as a separate process for the whole class and points
 * serverUrl at it through SERVER_PROPERTY. A reader thread scrapes one-time codes from the
 * server's output, so signedInClient can confirm each new account by email OTP. The first test
 * anchors a device trial, syncs it through SyncController, then moves the shadow clock past the
 * trial's end. The second sends a paid StandInBazaar purchase through launchBazaarPurchase and
 * expects the server's verification to fail.
 */
package app.billing

import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.di.NetworkModule
import app.net.SERVER_PROPERTY
import app.net.serverUrl
import app.note.model.SyncController
import app.presentation.jobs.SubscriptionError
import app.presentation.jobs.SubscriptionLoaded
import app.presentation.jobs.SubscriptionState
import app.ui.screens.launchBazaarPurchase
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.auth.MemorySessionManager
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import ir.cafebazaar.poolakey.StandInBazaar
import java.net.ServerSocket
import java.time.Duration
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The VIP status and the purchase check against the stand-in server of stubs/server.py. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipServerTest {

    companion object {
        private lateinit var server: Process
        /**
         * Keyed by "purpose email", as in "signup" plus the address. The reader thread writes it
         * and the test thread reads it, so it is a concurrent map.
         */
        private val codes = ConcurrentHashMap<String, String>()

        @BeforeClass
        @JvmStatic
        fun start() {
            // Binding port 0 lets the OS pick a free port. The socket closes at once so the server
            // can take that port.
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/server.py", "--port", "$port").redirectErrorStream(true).start()
            // A daemon thread, so it never keeps the JVM alive. It reads the merged stdout and
            // stderr line by line for the whole life of the process.
            Thread {
                server.inputStream.bufferedReader().forEachLine { line ->
                    Regex("""\[one-time code] (\w+) for (\S+): (\d{6})""").find(line)?.destructured
                        ?.let { (purpose, email, code) -> codes["$purpose $email"] = code }
                }
            }.apply { isDaemon = true }.start()
            // Set before any client is created, so serverUrl resolves to this server.
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:$port")
            // Tries a TCP connect up to 100 times, 100 ms apart (about 10 s), and returns on the
            // first success.
            repeat(100) {
                if (runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess) return
                Thread.sleep(100)
            }
            error("stub server did not answer")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // The property is cleared first. waitFor then blocks until the destroyed process has
            // exited.
            System.clearProperty(SERVER_PROPERTY)
            server.destroy()
            server.waitFor()
        }
    }

    /**
     * 86,400,000 ms is one day.
     */
    private val day = 86_400_000L

    /** A client signed in to a new, confirmed account. */
    private fun signedInClient(): SupabaseClient = runBlocking {
        // Nothing is loaded from storage or refreshed automatically, and the session and verifier
        // are held in memory. Each client is therefore its own account, apart from any session the
        // app has stored.
        val client = createSupabaseClient(serverUrl(NetworkModule.SUPABASE_URL), NetworkModule.SUPABASE_ANON_KEY) {
            install(Auth) {
                autoLoadFromStorage = false
                alwaysAutoRefresh = false
                sessionManager = MemorySessionManager()
                codeVerifierCache = MemoryCodeVerifierCache()
            }
            install(Postgrest)
            install(Functions)
        }
        // The random 8-character suffix gives each test a fresh account on the shared server.
        val mail = "vip${UUID.randomUUID().toString().take(8)}@test.example"
        client.auth.signUpWith(Email) { email = mail; password = "secret-pass" }
        var code: String? = null
        // Polls up to 50 × 100 ms for the reader thread to record the signup code. Once the code
        // is found, the elvis keeps it and the sleeps stop. If no code arrives, code!! throws.
        repeat(50) { code = code ?: codes["signup $mail"].also { if (it == null) Thread.sleep(100) } }
        client.auth.verifyEmailOtp(io.github.jan.supabase.auth.OtpType.Email.SIGNUP, mail, code!!)
        client
    }

    @Test
    fun trialFromServerOpensTheGateUntilItsEnd() {
        val client = signedInClient()
        // The server anchors a trial for this device id, and the sync below then reads it back.
        runBlocking { client.postgrest.rpc("anchor_device_trial", buildJsonObject { put("p_device_id", "device-1") }) }
        val controller = SyncController(SubscriptionRepositoryImpl(client))
        runBlocking { controller.sync() }

        val status = controller.stateFlow.value
        assertTrue(status.isTrialActive())
        assertTrue(controller.isLoading.value)
        // The server's trial lasts thirty days, as the app tells it; past them on the device's clock it has ended.
        ShadowSystemClock.advanceBy(Duration.ofMillis(30 * day + 1))
        assertFalse(status.isTrialActive())
    }

    /**
     * Idles the main looper and checks the state up to 200 times, 50 ms apart (about 10 s). On
     * timeout it returns quietly and leaves the failure to the asserts that follow.
     */
    private fun awaitState(viewModel: SubscriptionViewModel, done: (SubscriptionState) -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.subscriptionState.value)) return
            Thread.sleep(50)
        }
    }

    @Test
    fun paidStoreAnswerIsNotVipUntilTheServerVerifiesIt() {
        val viewModel = SubscriptionViewModel(SubscriptionRepositoryImpl(signedInClient()))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val message = mutableStateOf<String?>(null)
        // The view model's first load finishes first, so it cannot overwrite the purchase's outcome.
        awaitState(viewModel) { it is SubscriptionLoaded }
        // StandInBazaar.paid is global, so the finally block resets it even if the wait throws,
        // and later tests see an unpaid store.
        StandInBazaar.paid = true
        try {
            launchBazaarPurchase(BazaarBilling(activity), activity, mutableStateOf(false), message, viewModel, "com.solbetro.premium.monthly")
            awaitState(viewModel) { it is SubscriptionError }
        } finally {
            StandInBazaar.paid = false
        }
        // The stand-in's purchase carries no store signature, so the server refuses it.
        assertEquals(
            SubscriptionError("تأیید خرید ناموفق بود. اگر پرداخت انجام شده، از «بازیابی خرید» استفاده کنید."),
            viewModel.subscriptionState.value
        )
        // The failure is reported in the view model's state, and the message field stays null.
        assertEquals(null, message.value)
        assertFalse(viewModel.subscriptionRepository.remoteStatus.value.isPremium)
    }
}
