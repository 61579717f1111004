/*
 * Shows a fixed confirmation snackbar and suspends until it is dismissed.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun CopyMembershipCodeCoroutine(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("\u06a9\u062f \u0639\u0636\u0648\u06cc\u062a \u06a9\u067e\u06cc \u0634\u062f")
}
