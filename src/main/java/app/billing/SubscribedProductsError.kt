/*
 * Second stage of the owned-products query once the in-app query has failed, so the in-app list
 * stays empty throughout. SubscribedProductsFallbackQuery reuses SubscribedQuerySuccess for a
 * successful subscription query, while its failure handler merges the two errors into errorMessage
 * before handing the shared holders to BazaarBilling.deliverPurchases.
 */
package app.billing

import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlin.jvm.internal.Ref

/** Subscription query run after the in-app query has failed. */
internal class SubscribedProductsFallbackQuery internal constructor(
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptionProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
    private val inAppError: Throwable,
) : Function1<PurchaseQueryCallback, Unit> {

    /**
     * Differs from SubscribedProductsQuery only in its failure handler, which carries the in-app
     * throwable so its message can stand in when the subscription error has none.
     */
    override fun invoke(queryCallback: PurchaseQueryCallback) {
        queryCallback.querySucceed(
            SubscribedQuerySuccess(
                subscriptions = subscriptionProducts,
                errorMessage = errorMessage,
                inAppProducts = inAppProducts,
                callback = callback,
                billing = billing,
            ),
        )
        queryCallback.queryFailed(
            SubscribedProductsError(
                error = inAppError,
                inAppProducts = inAppProducts,
                subscriptionProducts = subscriptionProducts,
                errorMessage = errorMessage,
                callback = callback,
                billing = billing,
            ),
        )
    }
}

internal class SubscribedProductsError internal constructor(
    private val error: Throwable,
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptionProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<Throwable, Unit> {

    /**
     * With both lists empty, a non-null message ends in (false, []); if neither throwable has a
     * message, errorMessage stays null and the caller gets (true, []).
     */
    override fun invoke(subscriptionsError: Throwable) {
        val message = subscriptionsError.message ?: error.message
        errorMessage.element = message
        BazaarBilling.deliverPurchases(
            errorMessage = errorMessage,
            inAppProducts = inAppProducts,
            subscriptions = subscriptionProducts,
            callback = callback,
            billing = billing,
        )
    }
}
