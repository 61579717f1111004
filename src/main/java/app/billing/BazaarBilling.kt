package app.billing

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import app.note.model.ComposeActionHandler
import app.ui.screens.ProfileInputCallback
import app.ui.screens.ViewModelAction2
import ir.cafebazaar.poolakey.ConnectionState
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlin.jvm.internal.Ref

class BazaarBilling(private val context: Context) {

    @Volatile
    private var payment: Payment? = null

    @Volatile
    private var connection: ir.cafebazaar.poolakey.Connection? = null

    fun getPayment(): Payment {
        payment?.let { return it }
        synchronized(this) {
            payment?.let { return it }
            val config = PaymentConfiguration(
                localSecurityCheck = SecurityCheck.Enable(BAZAAR_PUBLIC_KEY),
            )
            val instance = Payment(context, config)
            payment = instance
            return instance
        }
    }

    private fun withConnection(action: () -> Unit, onFailure: (Throwable) -> Unit) {
        val currentConnection = connection
        // A held connection is reused only while Connected; any other state reconnects.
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
        connection = getPayment().connect(ComposeActionHandler(action, onFailure, this, 13))
    }

    fun purchase(
        productId: String,
        activityResultRegistry: ActivityResultRegistry?,
        callback: (Boolean, BazaarPurchaseResult?) -> Unit,
    ) {
        // Both early exits report failure with a null result and never open a connection.
        if (BAZAAR_PUBLIC_KEY.isBlank()) {
            // Without a key purchases cannot be verified, so none is reported
            Log.e(TAG, "کلید RSA بازار تنظیم نشده")
            callback.invoke(false, null)
            return
        }
        if (activityResultRegistry == null) {
            Log.e(TAG, "ActivityResultRegistry داده نشد")
            callback.invoke(false, null)
            return
        }
        withConnection(
            ViewModelAction2(this, productId, activityResultRegistry, callback, 16),
            ProfileInputCallback(callback, 10),
        )
    }

    /**
     * Copies the library fields one to one; the companion object may call this private member.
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

            // In-app purchases come first, then subscriptions, and duplicates are kept. Example:
            // in-app [a] and subscriptions [b, c] give three results a, b, c, even when
            // errorMessage is set.
            val combined = inAppProducts.element + subscriptions.element

            val result = combined.map { info -> billing.toBazaarPurchaseResult(info) }
            callback.invoke(true, result)
        }
    }
}
