/*
 * Adapts Poolakey purchase events into a single (success, result) callback. Kind 2 and any kind
 * above 2 set up a PurchaseCallback builder. That setup registers a handler of kind 1 for
 * subscriptions or kind 0 for purchases on success, plus handlers on the same callback for begin,
 * cancel and failure events. Kinds 0 and 1 run on a reported success and forward a converted
 * result only when the state is PURCHASED.
 */
package app.billing

import android.util.Log
import app.ui.common.StatelessCallback
import app.ui.screens.ProfileInputCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.PurchaseState

/** kind: ۰ خرید موفق، ۱ اشتراک موفق، ۲ تنظیم کال‌بک اشتراک، بقیه تنظیم کال‌بک خرید. */
class PurchaseCallbackHandler(
    private val callback: (Boolean, Any?) -> Unit,
    private val billing: BazaarBilling,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val info = param as PurchaseInfo
                Log.d("BazaarIab", "خرید موفق: ${info.productId}")
                // A success event whose state is not PURCHASED is reported as a failure with no
                // result instead of being converted.
                if (info.purchaseState != PurchaseState.PURCHASED) {
                    Log.e("BazaarIab", "وضعیت خرید معتبر نیست: ${info.purchaseState}")
                    callback.invoke(false, null)
                    return
                }
                callback.invoke(true, billing.toPurchaseResult(info))
            }
            1 -> {
                val info = param as PurchaseInfo
                Log.d("BazaarIab", "اشتراک موفق: ${info.productId}")
                if (info.purchaseState != PurchaseState.PURCHASED) {
                    Log.e("BazaarIab", "وضعیت خرید معتبر نیست: ${info.purchaseState}")
                    callback.invoke(false, null)
                    return
                }
                callback.invoke(true, billing.toPurchaseResult(info))
            }
            2 -> {
                // The subscription setup uses codes 4, 8 and 9 and kind 1. The purchase setup
                // below uses 3, 6 and 7 and kind 0, so both flows feed one callback with different
                // codes.
                val builder = param as PurchaseCallback
                builder.purchaseFlowBegan(StatelessCallback(4))
                builder.failedToBeginFlow(ProfileInputCallback(callback, 8))
                builder.purchaseSucceed(PurchaseCallbackHandler(callback, billing, 1))
                builder.purchaseCanceled(PurchaseCanceledCallback(callback, 1))
                builder.purchaseFailed(ProfileInputCallback(callback, 9))
            }
            else -> {
                // Any kind other than 0, 1 or 2 is treated as purchase setup. The param must be a
                // PurchaseCallback, or the cast throws.
                val builder = param as PurchaseCallback
                builder.purchaseFlowBegan(StatelessCallback(3))
                builder.failedToBeginFlow(ProfileInputCallback(callback, 6))
                builder.purchaseSucceed(PurchaseCallbackHandler(callback, billing, 0))
                builder.purchaseCanceled(PurchaseCanceledCallback(callback, 0))
                builder.purchaseFailed(ProfileInputCallback(callback, 7))
            }
        }
    }
}
