/*
 * Adapts a two-argument callback to a one-argument function, with the behaviour fixed by index at
 * construction. Indexes 0 to 5 forward the input as a String keyed by a ProfileField. Indexes 6 to
 * 9 log the Throwable's message under the tag BazaarIab and then report false with null. Index 10
 * reports false with null, and any other index reports false with an empty list.
 */
package app.ui.screens

import android.util.Log
import app.presentation.jobs.ProfileField

// index selects the profile field that is updated or the billing failure that is reported.
internal class ProfileInputCallback(
    private val callback: (Any?, Any?) -> Unit,
    private val index: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts the input to the type its index expects. Input of the wrong type throws
     * ClassCastException before the callback runs.
     */
    override fun invoke(input: Any?) = when (index) {
        0 -> callback(ProfileField.FIRST_NAME, input as String)
        1 -> callback(ProfileField.LAST_NAME, input as String)
        2 -> callback(ProfileField.USERNAME, input as String)
        3 -> callback(ProfileField.EMAIL, input as String)
        4 -> callback(ProfileField.PHONE, input as String)
        5 -> callback(ProfileField.BIRTH_DATE, input as String)
        6 -> {
            // A Throwable without a message is logged with the text "null" in place of the
            // message.
            Log.e("BazaarIab", "\u0634\u0631\u0648\u0639 \u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642: ${(input as Throwable).message}")
            callback(false, null)
        }
        7 -> {
            Log.e("BazaarIab", "\u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642: ${(input as Throwable).message}")
            callback(false, null)
        }
        8 -> {
            Log.e("BazaarIab", "\u0634\u0631\u0648\u0639 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u0627\u0645\u0648\u0641\u0642: ${(input as Throwable).message}")
            callback(false, null)
        }
        9 -> {
            Log.e("BazaarIab", "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u0627\u0645\u0648\u0641\u0642: ${(input as Throwable).message}")
            callback(false, null)
        }
        10 -> {
            // The cast here serves only as a type check, since the String is not passed on.
            input as String
            callback(false, null)
        }
        else -> {
            input as String
            // Only this fallback passes an empty list rather than null as the second argument.
            callback(false, emptyList<String>())
        }
    }
}
