/*
 * Shows a fixed snackbar message on the given host, suspending the caller until it is dismissed or
 * times out.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState

suspend fun ShowRetryMessage(snackbarHost: SnackbarHostState) {
    snackbarHost.showSnackbar("\u067e\u0631\u062f\u0627\u062e\u062a \u062a\u0623\u06cc\u06cc\u062f \u0646\u0634\u062f \u2014 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f")
}
