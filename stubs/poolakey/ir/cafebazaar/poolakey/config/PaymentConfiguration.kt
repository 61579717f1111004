// STAND-IN for Poolakey's configuration classes (see ../Payment.kt).
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(
    val localSecurityCheck: SecurityCheck,
    val shouldSupportSubscription: Boolean = true,
)

sealed class SecurityCheck {
    object Disable : SecurityCheck()
    data class Enable(val rsaPublicKey: String) : SecurityCheck()
}
