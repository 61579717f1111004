/*
 * Exercises the VIP gate three ways. MaterialPlaceholder shows the VIP prompt and the trial offer
 * until its isVip argument turns true, then shows the wrapped content.
 * VipViewModel.premiumFeatureState follows SyncController.stateFlow and is true for premium or for
 * a trial in progress. VipStatus judges its trial by server time carried forward with the device's
 * elapsed clock, not by the device's wall clock.
 */
package app.ui.support

import android.os.Looper
import android.os.SystemClock
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.data.VipStatus
import app.note.model.SyncController
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.VipViewModel
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.auth.MemorySessionManager
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipGateTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L

    @Test
    fun gateShowsPremiumScreenUntilVip() {
        // Held in Compose state, so setting it recomposes the placeholder.
        val isVip = mutableStateOf(false)
        rule.setContent {
            AppUtils.MaterialPlaceholder("نکات", {}, {}, isVip.value, {}, MutableStateFlow(VipStatus())) { Text("notes-content") }
        }
        rule.onNodeWithText("قابلیت «نکات» مخصوص کاربران VIP است.").assertExists()
        // No trial has begun, so the trial is offered rather than the purchase.
        rule.onNodeWithText("ساخت حساب — ۳۰ روز رایگان").assertExists()
        rule.onNodeWithText("notes-content").assertDoesNotExist()

        // Flipping the flag swaps the prompt for the content without setting the content again.
        isVip.value = true
        rule.onNodeWithText("notes-content").assertExists()
        rule.onNodeWithText("قابلیت «نکات» مخصوص کاربران VIP است.").assertDoesNotExist()
    }

    @Test
    fun premiumOrRunningTrialOpensTheGate() {
        // Signed out: the controller's refresh fails with RefreshError and leaves the default status.
        val client = createSupabaseClient("http://127.0.0.1:9", "anon") {
            // No stored session is loaded and sessions live only in memory, so the client stays
            // signed out.
            install(Auth) {
                autoLoadFromStorage = false
                alwaysAutoRefresh = false
                sessionManager = MemorySessionManager()
                codeVerifierCache = MemoryCodeVerifierCache()
            }
            install(Postgrest)
            install(Functions)
        }
        val controller = SyncController(SubscriptionRepositoryImpl(client))
        val viewModel = VipViewModel(controller)
        fun gate(status: VipStatus): Boolean {
            controller.stateFlow.value = status
            // Idles the main looper so the view model has taken the new status before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.premiumFeatureState.value
        }
        val now = System.currentTimeMillis()
        assertFalse(gate(VipStatus()))
        assertTrue(gate(VipStatus(isPremium = true)))
        // Started a day ago and ending in a day: the gate opens.
        assertTrue(gate(VipStatus(trialStart = now - day, trialEnd = now + day)))
        // Ended a day ago: the gate stays shut even though a trial once ran.
        assertFalse(gate(VipStatus(trialStart = now - 31 * day, trialEnd = now - day)))
    }

    @Test
    fun trialEndsOnServerTimeNotDeviceTime() {
        // The server's clock is a year behind the device's; only the server's counts.
        val serverNow = System.currentTimeMillis() - 365 * day
        val status = VipStatus(
            trialStart = serverNow - day,
            trialEnd = serverNow + day + 60_000L,
            serverNow = serverNow,
            serverNowAtDeviceElapsed = SystemClock.elapsedRealtime()
        )
        assertTrue(status.isTrialActive())
        // A day and a minute remain, which gives 1.
        assertEquals(1, status.remainingDays())

        // Advancing by exactly the remaining span brings server time to trialEnd, where the trial
        // already counts as over and no days remain.
        ShadowSystemClock.advanceBy(Duration.ofMillis(day + 60_000L))
        assertFalse(status.isTrialActive())
        assertEquals(0, status.remainingDays())
    }
}
