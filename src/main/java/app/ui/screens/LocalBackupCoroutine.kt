/*
 * Writes a local backup to the given Uri on the IO dispatcher, then clears the loading flag and
 * shows a short Toast chosen by whether the write succeeded.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun localBackup(
    context: Context,
    uri: Uri,
    loading: MutableState<Boolean>,
) {
    val backedUp =
        withContext(Dispatchers.IO) {
            writeLocalBackup(context, uri)
        }
    // Runs after the IO block returns, back on the caller's dispatcher; the duration 0 is
    // Toast.LENGTH_SHORT.
    loading.value = false
    Toast
        .makeText(
            context,
            if (backedUp) {
                "\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u200c\u06af\u06cc\u0631\u06cc \u0645\u062d\u0644\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u062f"
            } else {
                "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u200c\u06af\u06cc\u0631\u06cc"
            },
            0,
        ).show()
}
