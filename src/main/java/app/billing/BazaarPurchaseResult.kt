/*
 * Holds one purchase's token, raw JSON, signature, order, package and product ids as reported.
 */
package app.billing

data class BazaarPurchaseResult(
    val purchaseToken: String,
    val purchaseData: String,      // originalJson
    val signature: String,         // dataSignature
    val orderId: String,
    val packageName: String,
    val productId: String,
)
