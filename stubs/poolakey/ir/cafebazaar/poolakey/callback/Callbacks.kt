// STAND-IN for Poolakey's callback builders (see ../Payment.kt).
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.SkuDetails

class ConnectionCallback {
    internal var on_connectionSucceed: () -> Unit = {}
    internal var on_connectionFailed: (Throwable) -> Unit = {}
    internal var on_disconnected: () -> Unit = {}
    fun connectionSucceed(block: () -> Unit) { on_connectionSucceed = block }
    fun connectionFailed(block: (Throwable) -> Unit) { on_connectionFailed = block }
    fun disconnected(block: () -> Unit) { on_disconnected = block }
}

class PurchaseCallback {
    internal var on_purchaseFlowBegan: () -> Unit = {}
    internal var on_failedToBeginFlow: (Throwable) -> Unit = {}
    internal var on_purchaseSucceed: (PurchaseInfo) -> Unit = {}
    internal var on_purchaseCanceled: () -> Unit = {}
    internal var on_purchaseFailed: (Throwable) -> Unit = {}
    fun purchaseFlowBegan(block: () -> Unit) { on_purchaseFlowBegan = block }
    fun failedToBeginFlow(block: (Throwable) -> Unit) { on_failedToBeginFlow = block }
    fun purchaseSucceed(block: (PurchaseInfo) -> Unit) { on_purchaseSucceed = block }
    fun purchaseCanceled(block: () -> Unit) { on_purchaseCanceled = block }
    fun purchaseFailed(block: (Throwable) -> Unit) { on_purchaseFailed = block }
}

class PurchaseQueryCallback {
    internal var on_querySucceed: (List<PurchaseInfo>) -> Unit = {}
    internal var on_queryFailed: (Throwable) -> Unit = {}
    fun querySucceed(block: (List<PurchaseInfo>) -> Unit) { on_querySucceed = block }
    fun queryFailed(block: (Throwable) -> Unit) { on_queryFailed = block }
}

class GetSkuDetailsCallback {
    internal var on_getSkuDetailsSucceed: (List<SkuDetails>) -> Unit = {}
    internal var on_getSkuDetailsFailed: (Throwable) -> Unit = {}
    fun getSkuDetailsSucceed(block: (List<SkuDetails>) -> Unit) { on_getSkuDetailsSucceed = block }
    fun getSkuDetailsFailed(block: (Throwable) -> Unit) { on_getSkuDetailsFailed = block }
}
