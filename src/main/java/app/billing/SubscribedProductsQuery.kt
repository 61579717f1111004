/*
 * Second stage of the owned-products query after the in-app query succeeded, plus the success
 * handler that both second stages share. SubscribedProductsQuery registers SubscribedQuerySuccess
 * and SubscribedQueryError on the subscription query; each writes its outcome into the shared Ref
 * holders and then calls BazaarBilling.deliverPurchases, which turns the holders into the caller's
 * result.
 */
package app.billing

import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlin.jvm.internal.Ref

internal class SubscribedProductsQuery internal constructor(
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptions: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<PurchaseQueryCallback, Unit> {

    override fun invoke(queryCallback: PurchaseQueryCallback) {
        queryCallback.querySucceed(
            SubscribedQuerySuccess(
                subscriptions = subscriptions,
                errorMessage = errorMessage,
                inAppProducts = inAppProducts,
                callback = callback,
                billing = billing,
            ),
        )
        queryCallback.queryFailed(
            SubscribedQueryError(
                errorMessage = errorMessage,
                inAppProducts = inAppProducts,
                subscriptions = subscriptions,
                callback = callback,
                billing = billing,
            ),
        )
    }
}

internal class SubscribedQuerySuccess internal constructor(
    private val subscriptions: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<List<PurchaseInfo>, Unit> {

    /**
     * errorMessage is not touched and only failure handlers set it, so on this path
     * deliverPurchases reports true with the in-app items followed by these subscriptions.
     */
    override fun invoke(subs: List<PurchaseInfo>) {
        subscriptions.element = subs
        BazaarBilling.deliverPurchases(
            errorMessage = errorMessage,
            inAppProducts = inAppProducts,
            subscriptions = subscriptions,
            callback = callback,
            billing = billing,
        )
    }
}

internal class SubscribedQueryError internal constructor(
    private val errorMessage: Ref.ObjectRef<String?>,
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptions: Ref.ObjectRef<List<PurchaseInfo>>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<Throwable, Unit> {

    /**
     * Example: the in-app query found two items and this one fails with message "m", giving (true,
     * those two items); with no in-app items it gives (false, []), unless the message is null.
     */
    override fun invoke(error: Throwable) {
        errorMessage.element = error.message
        BazaarBilling.deliverPurchases(
            errorMessage = errorMessage,
            inAppProducts = inAppProducts,
            subscriptions = subscriptions,
            callback = callback,
            billing = billing,
        )
    }
}
