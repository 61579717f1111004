// STAND-IN for Cafe Bazaar's Poolakey in-app billing library (ir.cafebazaar.poolakey), which no
// Maven registry serves. It has only the members this app calls. It never takes payment: every
// purchase flow ends cancelled and every query finds nothing, so the app's purchase checks stay in
// force. Only tests may set StandInBazaar.paid to make it report one purchase as paid.
package ir.cafebazaar.poolakey

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.PurchaseState
import ir.cafebazaar.poolakey.request.PurchaseRequest

/** Test switch of the stand-in. The app never sets it; while false nothing is ever paid. */
object StandInBazaar {
    /** When true, a purchase succeeds and the queries list what was bought (tests only). */
    @Volatile
    var paid: Boolean = false

    internal val bought: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    internal fun purchaseOf(productId: String, context: Context) = PurchaseInfo(
        orderId = "stand-in-order-$productId",
        purchaseToken = "stand-in-token-$productId",
        payload = "",
        packageName = context.packageName,
        purchaseState = PurchaseState.PURCHASED,
        purchaseTime = System.currentTimeMillis(),
        productId = productId,
        originalJson = "{\"productId\":\"$productId\",\"standIn\":true}",
        dataSignature = "",
    )
}

sealed class ConnectionState {
    object Connected : ConnectionState()
    object FailedToConnect : ConnectionState()
    object Disconnected : ConnectionState()
}

interface Connection {
    fun getState(): ConnectionState
    fun disconnect()
}

class Payment(private val context: Context, private val config: PaymentConfiguration) {

    private val main = Handler(Looper.getMainLooper())

    // Callbacks run later on the main thread, as the real library delivers them.
    private fun post(block: () -> Unit) {
        main.post(block)
    }

    fun connect(callback: ConnectionCallback.() -> Unit): Connection {
        val cb = ConnectionCallback().apply(callback)
        var state: ConnectionState = ConnectionState.Connected
        post { cb.on_connectionSucceed.invoke() }
        return object : Connection {
            override fun getState() = state
            override fun disconnect() {
                state = ConnectionState.Disconnected
                post { cb.on_disconnected.invoke() }
            }
        }
    }

    fun purchaseProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit,
    ) = runFlow(request, callback)

    fun subscribeProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit,
    ) = runFlow(request, callback)

    private fun runFlow(request: PurchaseRequest, callback: PurchaseCallback.() -> Unit) {
        val cb = PurchaseCallback().apply(callback)
        post {
            cb.on_purchaseFlowBegan.invoke()
            if (StandInBazaar.paid) {
                StandInBazaar.bought.add(request.productId)
                cb.on_purchaseSucceed.invoke(StandInBazaar.purchaseOf(request.productId, context))
            } else {
                cb.on_purchaseCanceled.invoke()
            }
        }
    }

    fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) = query(callback)

    fun getSubscribedProducts(callback: PurchaseQueryCallback.() -> Unit) = query(callback)

    private fun query(callback: PurchaseQueryCallback.() -> Unit) {
        val cb = PurchaseQueryCallback().apply(callback)
        val found = if (StandInBazaar.paid) StandInBazaar.bought.map { StandInBazaar.purchaseOf(it, context) } else emptyList()
        post { cb.on_querySucceed.invoke(found) }
    }

    fun getInAppSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) = skuDetails(callback)

    fun getSubscriptionSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) = skuDetails(callback)

    // The stand-in has no price list, so no SKU is found.
    private fun skuDetails(callback: GetSkuDetailsCallback.() -> Unit) {
        val cb = GetSkuDetailsCallback().apply(callback)
        post { cb.on_getSkuDetailsSucceed.invoke(emptyList()) }
    }
}
