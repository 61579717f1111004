/*
 * Wraps the Poolakey payment library for one Context: a single Payment built on first use, a
 * reused store connection, price lookup, purchase launch and a query of owned products. Store work
 * goes through withConnection, which runs it at once on a live connection or only after a fresh
 * connect succeeds, and sends connect failures to a separate callback. Results leave through plain
 * callbacks, or a suspended coroutine for prices, and failure paths collapse to false, null or an
 * empty map or list. Owned-product queries chain an in-app query, then a subscription query,
 * through the query classes, and end in deliverPurchases.
 */
package app.billing

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.ConnectionState
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.PurchaseState
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class BazaarBilling(private val context: Context) {

    @Volatile
    private var payment: Payment? = null

    /**
     * Replaced on each reconnect and cleared by the disconnected callback, so a later
     * withConnection goes through connect instead of reusing a dropped link.
     */
    @Volatile
    private var connection: ir.cafebazaar.poolakey.Connection? = null

    /**
     * Double-checked locking: the first read skips the lock once the Payment exists, and the
     * second read inside synchronized keeps two threads from each building one.
     */
    fun getPayment(): Payment {
        payment?.let { return it }
        synchronized(this) {
            payment?.let { return it }
            // Local verification uses the companion key; purchase and fetchPrices stop early when
            // that key is blank.
            val config = PaymentConfiguration(
                localSecurityCheck = SecurityCheck.Enable(BAZAAR_PUBLIC_KEY),
            )
            val instance = Payment(context, config)
            payment = instance
            return instance
        }
    }

    /**
     * Runs action synchronously when the held connection reports Connected; otherwise action runs
     * only from connectionSucceed, and a failed connect calls onFailure with the throwable's
     * message or a fixed fallback text.
     */
    internal fun withConnection(action: () -> Unit, onFailure: (String) -> Unit) {
        val currentConnection = connection
        if (currentConnection != null && currentConnection.getState() == ConnectionState.Connected) {
            action.invoke()
            return
        }
        // Drop the stale connection before reconnecting; failures here are ignored
        currentConnection?.let { c ->
            try {
                c.disconnect()
            } catch (e: Exception) {
            }
        }
        connection = getPayment().connect {
            connectionSucceed { action.invoke() }
            connectionFailed { throwable ->
                Log.e(TAG, "اتصال به بازار ناموفق: ${throwable.message}")
                onFailure.invoke(throwable.message ?: "اتصال به کافه‌بازار برقرار نشد")
            }
            disconnected {
                Log.d(TAG, "سرویس بازار قطع شد")
                // Nulling the field sends the next withConnection down the connect path.
                connection = null
            }
        }
    }

    /** Prices of the given subscription products by product id; empty when the store gives none. */
    suspend fun fetchPrices(productIds: List<String>): Map<String, String> = suspendCancellableCoroutine { cont ->
        val onPrices: (Map<String, String>) -> Unit = { prices -> if (cont.isActive) cont.resume(prices) }
        // onPrices resumes only while the continuation is active, so a cancelled call or a second
        // report is dropped instead of resuming twice; a blank key returns an empty map without
        // contacting the store.
        if (BAZAAR_PUBLIC_KEY.isBlank()) {
            onPrices(emptyMap())
            return@suspendCancellableCoroutine
        }
        withConnection(
            {
                try {
                    getPayment().getSubscriptionSkuDetails(productIds) {
                        // Example: sku a priced "10" and sku b with a blank price give {a="10"};
                        // if a sku appears twice, associateBy keeps its last price.
                        getSkuDetailsSucceed { details ->
                            onPrices(details.filter { it.price.isNotBlank() }.associateBy({ it.sku }, { it.price }))
                        }
                        getSkuDetailsFailed { err ->
                            Log.e(TAG, "دریافت قیمت ناموفق: ${err.message}")
                            onPrices(emptyMap())
                        }
                    }
                } catch (ex: Exception) {
                    Log.e(TAG, "خطا در getProductPrices", ex)
                    // A throw while starting the request also ends as an empty map, so the caller
                    // never sees the exception.
                    onPrices(emptyMap())
                }
            },
            { onPrices(emptyMap()) },
        )
    }

    /** The store's in-app purchases, then its subscriptions; see PurchasedProductsQuery. */
    internal fun queryPurchases(callback: (Boolean, List<BazaarPurchaseResult>) -> Unit) {
        // The three Ref holders are shared by every handler in the query chain, so lists and the
        // error message written by one stage are read by deliverPurchases at the end; both lists
        // start empty so a failed stage leaves an empty list, not null.
        try {
            val payment = getPayment()
            val inAppProducts = Ref.ObjectRef<List<PurchaseInfo>>()
            inAppProducts.element = emptyList()
            val subscriptionProducts = Ref.ObjectRef<List<PurchaseInfo>>()
            subscriptionProducts.element = emptyList()
            val errorMessage = Ref.ObjectRef<String?>()
            payment.getPurchasedProducts(
                PurchasedProductsQuery(payment, inAppProducts, subscriptionProducts, errorMessage, callback, this),
            )
        } catch (e: Exception) {
            Log.e(TAG, "", e)
            // A throw while building or starting the query reports false with no items.
            callback.invoke(false, emptyList())
        }
    }

    fun purchase(
        productId: String,
        activityResultRegistry: ActivityResultRegistry?,
        callback: (Boolean, BazaarPurchaseResult?) -> Unit,
    ) {
        if (BAZAAR_PUBLIC_KEY.isBlank()) {
            // Without a key purchases cannot be verified, so none is reported
            Log.e(TAG, "کلید RSA بازار تنظیم نشده")
            callback.invoke(false, null)
            return
        }
        // Both subscribeProduct and purchaseProduct need the registry, so a null one ends the call
        // before any connection is made.
        if (activityResultRegistry == null) {
            Log.e(TAG, "ActivityResultRegistry داده نشد")
            callback.invoke(false, null)
            return
        }
        withConnection(
            {
                try {
                    val payment = getPayment()
                    // Product ids listed in PREMIUM_PRODUCT_IDS go through the subscription flow
                    // and all others through a one-time purchase.
                    if (productId in PREMIUM_PRODUCT_IDS) {
                        payment.subscribeProduct(activityResultRegistry, PurchaseRequest(productId, null)) {
                            purchaseCallbacks(this, callback, "شروع اشتراک ناموفق", "اشتراک موفق", "اشتراک ناموفق")
                        }
                    } else {
                        payment.purchaseProduct(activityResultRegistry, PurchaseRequest(productId, null)) {
                            purchaseCallbacks(this, callback, "شروع خرید ناموفق", "خرید موفق", "خرید ناموفق")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown while starting the purchase still reaches the caller as
                    // callback(false, null).
                    Log.e(TAG, "خطا در startPurchase", e)
                    callback.invoke(false, null)
                }
            },
            { callback.invoke(false, null) },
        )
    }

    // Only a PURCHASED state counts as success; a cancelled or failed flow reports false with a
    // null result.
    private fun purchaseCallbacks(
        builder: PurchaseCallback,
        callback: (Boolean, BazaarPurchaseResult?) -> Unit,
        beginFailed: String,
        succeeded: String,
        failed: String,
    ) {
        // The three texts only label log lines; a flow that cannot start is reported the same way
        // as a cancelled or failed one.
        builder.failedToBeginFlow {
            Log.e(TAG, "$beginFailed: ${it.message}")
            callback.invoke(false, null)
        }
        builder.purchaseSucceed { info ->
            Log.d(TAG, "$succeeded: ${info.productId}")
            // A success event whose state is anything other than PURCHASED is logged and reported
            // as failure.
            if (info.purchaseState != PurchaseState.PURCHASED) {
                Log.e(TAG, "وضعیت خرید معتبر نیست: ${info.purchaseState}")
                callback.invoke(false, null)
            } else {
                callback.invoke(true, toBazaarPurchaseResult(info))
            }
        }
        builder.purchaseCanceled { callback.invoke(false, null) }
        builder.purchaseFailed {
            Log.e(TAG, "$failed: ${it.message}")
            callback.invoke(false, null)
        }
    }

    /**
     * Private, yet reached from the companion's deliverPurchases through the billing reference
     * every query handler carries.
     */
    private fun toBazaarPurchaseResult(info: PurchaseInfo) = BazaarPurchaseResult(
        purchaseToken = info.purchaseToken,
        purchaseData = info.originalJson,
        signature = info.dataSignature,
        orderId = info.orderId,
        packageName = info.packageName,
        productId = info.productId,
    )

    companion object {
        private const val TAG = "BazaarIab"

        /** کلید عمومی RSA کافه‌بازار */
        const val BAZAAR_PUBLIC_KEY = "YOUR_BAZAAR_RSA_PUBLIC_KEY"

        val PREMIUM_PRODUCT_IDS: Set<String> = setOf(
            "com.solbetro.premium.monthly",
            "com.solbetro.premium.quarterly",
            "com.solbetro.premium.sixmonth",
            "com.solbetro.premium.yearly",
        )

        // Example: a non-null errorMessage with one in-app item and no subscriptions still gives
        // (true, [that item]); only the same message with both lists empty gives (false, []).
        internal fun deliverPurchases(
            errorMessage: Ref.ObjectRef<String?>,
            inAppProducts: Ref.ObjectRef<List<PurchaseInfo>>,
            subscriptions: Ref.ObjectRef<List<PurchaseInfo>>,
            callback: (Boolean, List<BazaarPurchaseResult>) -> Unit,
            billing: BazaarBilling,
        ) {
            // Failure is reported only when a query failed and nothing was found
            val failed = errorMessage.element != null &&
                inAppProducts.element.isEmpty() &&
                subscriptions.element.isEmpty()
            if (failed) {
                callback.invoke(false, emptyList())
                return
            }

            // In-app purchases come first, then subscriptions, each in the order its query
            // returned them.
            val combined = inAppProducts.element + subscriptions.element

            val result = combined.map { info -> billing.toBazaarPurchaseResult(info) }
            callback.invoke(true, result)
        }
    }
}
