/*
 * Function objects forming the first stage of the owned-products query started by
 * BazaarBilling.queryPurchases. PurchasedProductsQuery registers handlers for the two outcomes of
 * the in-app query, and either outcome goes on to query subscriptions, so a failed in-app query
 * does not stop subscriptions being read. Every class passes the same Ref holders, callback and
 * billing reference along unchanged, so the last stage sees whatever earlier stages wrote.
 */
package app.billing

import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlin.jvm.internal.Ref

internal class PurchasedProductsQuery internal constructor(
    private val payment: Payment,
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptionProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<PurchaseQueryCallback, Unit> {

    /**
     * Only registers the handlers; nothing is stored or delivered until the library calls one of
     * them.
     */
    override fun invoke(queryCallback: PurchaseQueryCallback) {
        queryCallback.querySucceed(
            InAppProductsQuery(
                payment = payment,
                inAppProducts = inAppProducts,
                subscriptionProducts = subscriptionProducts,
                errorMessage = errorMessage,
                callback = callback,
                billing = billing,
            ),
        )
        queryCallback.queryFailed(
            InAppProductsError(
                payment = payment,
                inAppProducts = inAppProducts,
                subscriptionProducts = subscriptionProducts,
                errorMessage = errorMessage,
                callback = callback,
                billing = billing,
            ),
        )
    }
}

/** Stores the in-app purchases, then queries the subscriptions. */
internal class InAppProductsQuery internal constructor(
    private val payment: Payment,
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptionProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<List<PurchaseInfo>, Unit> {

    /**
     * Handing the subscription stage SubscribedProductsQuery means a later subscription failure
     * still delivers these items, since deliverPurchases fails only when both lists are empty.
     */
    override fun invoke(items: List<PurchaseInfo>) {
        inAppProducts.element = items
        payment.getSubscribedProducts(
            SubscribedProductsQuery(
                inAppProducts = inAppProducts,
                subscriptions = subscriptionProducts,
                errorMessage = errorMessage,
                callback = callback,
                billing = billing,
            ),
        )
    }
}

/** Still queries the subscriptions after the in-app query failed. */
internal class InAppProductsError internal constructor(
    private val payment: Payment,
    private val inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val subscriptionProducts: Ref.ObjectRef<List<PurchaseInfo>>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
    private val billing: BazaarBilling,
) : Function1<Throwable, Unit> {

    /**
     * The in-app error is not written to errorMessage here; it travels as inAppError and is used
     * only if the subscription query fails too, so a subscription success after this gives (true,
     * subscriptions).
     */
    override fun invoke(error: Throwable) {
        payment.getSubscribedProducts(
            SubscribedProductsFallbackQuery(
                inAppProducts = inAppProducts,
                subscriptionProducts = subscriptionProducts,
                errorMessage = errorMessage,
                callback = callback,
                billing = billing,
                inAppError = error,
            ),
        )
    }
}
