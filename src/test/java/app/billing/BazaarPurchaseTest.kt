/*
 * Runs the Bazaar purchase and restore flows for a user with no subscription. It calls
 * launchBazaarPurchase and startPurchase directly, with a plain ComponentActivity and a
 * SubscriptionViewModel built over FreeUser. The flows post their results to the main looper, so
 * the test idles it before reading the message and processing states that the flows write.
 */
package app.billing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.data.SubscriptionRepository
import app.data.VipStatus
import app.presentation.jobs.SubscriptionLoaded
import app.ui.screens.launchBazaarPurchase
import app.ui.screens.startPurchase
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BazaarPurchaseTest {

    /**
     * A repository that never grants access: a default VipStatus, no room access, and a refresh
     * that succeeds without changing anything.
     */
    private class FreeUser : SubscriptionRepository {
        override val remoteStatus: StateFlow<VipStatus> = MutableStateFlow(VipStatus())
        override suspend fun canAccessRooms() = false
        override suspend fun refreshVipStatus() = Result.success(Unit)
    }

    @Test
    fun cancelledPurchaseIsReportedAndGrantsNothing() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = SubscriptionViewModel(FreeUser())
        val isProcessing = mutableStateOf(false)
        val message = mutableStateOf<String?>(null)

        // With no purchase made in the store, the flow ends on its failure path. It sets the
        // message, clears isProcessing and leaves the view model's loaded state non-premium.
        launchBazaarPurchase(BazaarBilling(activity), activity, isProcessing, message, viewModel, "com.solbetro.premium.yearly")
        // Runs the queued main-thread callbacks so the outcome is in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("خرید انجام نشد. اگر پرداخت را انجام داده\u200cاید، از «بازیابی خرید قبلی» استفاده کنید.", message.value)
        assertFalse(isProcessing.value)
        assertFalse((viewModel.subscriptionState.value as SubscriptionLoaded).isPremium)
    }

    @Test
    fun restoreWithNoStorePurchaseSaysNoneFound() {
        val viewModel = SubscriptionViewModel(FreeUser())
        val isProcessing = mutableStateOf(false)
        val message = mutableStateOf<String?>(null)

        // Here the activity is only built, not set up.
        startPurchase(viewModel, BazaarBilling(Robolectric.buildActivity(ComponentActivity::class.java).get()), isProcessing, message)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("خرید اشتراک فعالی در حساب بازار شما پیدا نشد. (روم\u200cها جدا هستند و خودکار بازیابی می\u200cشوند.)", message.value)
        assertFalse(isProcessing.value)
    }
}
