/*
 * Shows one fixed snackbar message on the given host and suspends until the snackbar is gone.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState

suspend fun ShowNotMemberMessage(snackbarHost: SnackbarHostState) {
    snackbarHost.showSnackbar("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627\u064b \u062f\u0631 \u06cc\u06a9 \u0631\u0648\u0645 \u0639\u0636\u0648 \u0647\u0633\u062a\u06cc\u062f")
}
