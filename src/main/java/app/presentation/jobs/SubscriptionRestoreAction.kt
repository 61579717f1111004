/*
 * Turns the result of a store purchase query into either a restored subscription or a message for
 * the user. A failed connection, an empty purchase list and the verification loop each end in
 * exactly one callback call.
 */
package app.presentation.jobs

import app.billing.BazaarPurchaseResult
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel

class SubscriptionRestoreAction(
    private val connected: Boolean,
    private val callback: (Boolean, String) -> Unit,
    private val subscriptions: List<BazaarPurchaseResult>,
    private val viewModel: SubscriptionViewModel
) {
    suspend fun restore() {
        if (!this.connected) {
            this.callback.invoke(false, "اتصال به بازار برقرار نشد")
        } else if (this.subscriptions.isEmpty()) {
            this.callback.invoke(true, "خرید اشتراک فعالی در حساب بازار شما پیدا نشد. (روم\u200cها جدا هستند و خودکار بازیابی می\u200cشوند.)")
        } else {
            var restored = false
            var lastError: String? = null
            // Stops at the first purchase the server accepts
            for (purchase in this.subscriptions) {
                // verifyPurchase is reached only through this cast, so the repository must be a
                // SubscriptionRepositoryImpl or the cast throws.
                val result = (this.viewModel.subscriptionRepository as SubscriptionRepositoryImpl).verifyPurchase(
                    purchase.purchaseToken,
                    purchase.purchaseData,
                    purchase.signature,
                    purchase.packageName,
                    purchase.orderId,
                    purchase.productId
                )
                if (result.isSuccess) {
                    restored = true
                    break
                }
                // This line runs only after a failed verification. If purchases A and B both fail,
                // lastError ends up as B's message, or null if B's exception has none, in which
                // case the generic text is sent.
                lastError = result.exceptionOrNull()?.message
            }
            if (restored) {
                // The subscription is reloaded before the callback reports success.
                this.viewModel.loadSubscription()
                this.callback.invoke(true, "خرید شما بازیابی و فعال شد.")
            } else {
                this.callback.invoke(false, lastError ?: "بازیابی خرید ناموفق بود. کمی بعد دوباره تلاش کنید.")
            }
        }
    }
}
