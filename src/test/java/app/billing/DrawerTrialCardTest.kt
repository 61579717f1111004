package app.billing

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.sync.StubServerSupport
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.presentation.viewmodel.VipViewModel
import com.solbetro.app.waitUntilOnMainLooper
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer's "N days until the subscription ends" card, from the app's start on the stub server's trial. */
@RunWith(RobolectricTestRunner::class)
class DrawerTrialCardTest {
    // The test's wrapper of the stub server moves a trial's end on a line of input.
    private val server = StubServerSupport(script = "src/test/resources/trial_end.py")
    private val me = server.signedIn().also { server.trial(it) }

    @get:Rule
    val compose = mainActivityRule(appStartIntent())

    @After fun stop() = server.stop()

    @Test
    fun aThirtyDayTrialShowsNoCard_fiveDaysLeftShowTheCard_whichOpensPremium() {
        val vip = ViewModelProvider(compose.activity)[VipViewModel::class.java]
        compose.waitUntilOnMainLooper { vip.planType.value.trialEnd != null }
        // Thirty days, less the moments since the trial began.
        assertEquals(29, vip.planType.value.remainingDays())
        compose.onNodeWithContentDescription("menu").performClick()
        compose.onNodeWithText("روز تا پایان اشتراک", substring = true).assertDoesNotExist()

        server.input("${me.auth.currentUserOrNull()!!.id} 5.5")
        // Synced off the main thread: a sync a view model started there may be running, and this one would wait for it.
        var sync: Job? = null
        // Until the open drawer shows the card: the synced status reaches the drawer's state after the view model's.
        compose.waitUntilOnMainLooper {
            if (sync?.isActive != true) sync = CoroutineScope(Dispatchers.IO).launch { vip.featureGate.sync() }
            vip.planType.value.remainingDays() == 5 && compose.onAllNodesWithText("5 روز تا پایان اشتراک").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("5 روز تا پایان اشتراک").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("خرید اشتراک").fetchSemanticsNodes().isNotEmpty() }
    }
}
