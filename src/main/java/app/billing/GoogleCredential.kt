/*
 * Pairs a possibly null ID token with a nonce string.
 */
package app.billing

data class GoogleCredential(
    val idToken: String?,
    val nonce: String,
)
