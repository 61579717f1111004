/*
 * Acts as a single Function1 whose branch is fixed by kind at construction, so an instance always
 * takes the same path. context is used both for the toasts and for the value stored in e. Every
 * branch casts p1 to the type it expects and returns Unit.
 */
package app.ui.screens

import android.content.Context
import android.widget.Toast

// Shared callback: kinds 0-2 show the given message, kind 3 warns about unsent changes,
// any other kind configures the install block it receives.
class ToastLambda(val kind: Int, val context: Context) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Duration 1 is Toast.LENGTH_LONG. A p1 that is not a String makes the cast throw
                // before any toast is made.
                Toast.makeText(context, p1 as String, 1).show()
                return Unit
            }
            1 -> {
                Toast.makeText(context, p1 as String, 1).show()
                return Unit
            }
            2 -> {
                Toast.makeText(context, p1 as String, 1).show()
                return Unit
            }
            3 -> {
                val skipped = p1 as Int
                // Zero or negative counts show nothing. A positive count is placed between a fixed
                // prefix and a fixed sentence.
                if (skipped > 0) Toast.makeText(context, "\u26a0\ufe0f " + skipped + " \u062a\u063a\u06cc\u06cc\u0631\u0650 \u0627\u0631\u0633\u0627\u0644\u200c\u0646\u0634\u062f\u0647 \u0628\u0647\u200c\u062f\u0644\u06cc\u0644 \u0646\u0628\u0648\u062f\u0650 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0630\u062e\u06cc\u0631\u0647 \u0646\u0634\u062f.", 1).show()
                return Unit
            }
            else -> {
                (p1 as W3.d_2).apply { c = true; e = z3.s_2(context) }
                return Unit
            }
        }
    }
}
