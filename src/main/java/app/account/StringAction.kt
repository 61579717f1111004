/*
 * Writes value into a receiver chosen by kind. Kind 0 sets a field, kind 1 hands it to L0.s_2.e
 * with a semantics receiver, and other kinds put it into a JSON object.
 */
package app.account

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.billing.AppUtils
import kotlinx.serialization.json.JsonObjectBuilder

public class StringAction(
    public val value: String,
    public val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> (receiver as b4.o_2).b = value
            1 -> L0.s_2.e(receiver as SemanticsPropertyReceiver, value)
            // Kind 2 stores it under "email". Every kind outside 0–2, negatives included, stores
            // it under "captcha_token".
            2 -> AppUtils.putStringElement(receiver as JsonObjectBuilder, "email", value)
            else -> AppUtils.putStringElement(receiver as JsonObjectBuilder, "captcha_token", value)
        }
    }
}
