/*
 * Verifies a Bazaar purchase through the concrete SubscriptionRepositoryImpl and moves the
 * subscription state from loading to either an error or a loaded status. The remote status is read
 * only after verification succeeds.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import app.billing.BazaarPurchaseResult
import kotlinx.coroutines.flow.first

internal suspend fun SubscriptionViewModel.runSubscriptionPurchase(purchase: BazaarPurchaseResult) {
    mutableSubscriptionState.value = SubscriptionLoading
    val repo = subscriptionRepository as SubscriptionRepositoryImpl
    val verified = repo.verifyPurchase(
        purchaseToken = purchase.purchaseToken,
        purchaseData = purchase.purchaseData,
        signature = purchase.signature,
        packageName = purchase.packageName,
        orderId = purchase.orderId,
        productId = purchase.productId
    )
    if (verified.isFailure) {
        // A fixed message is used when the exception is missing or has no message.
        mutableSubscriptionState.value = SubscriptionError(
            verified.exceptionOrNull()?.message ?: "تأیید خرید ناموفق بود"
        )
        return
    }
    val vip = repo.remoteStatus.first()
    mutableSubscriptionState.value = SubscriptionLoaded(vip.isPremium, vip)
}
