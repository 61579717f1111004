/*
 * Shows a snackbar that joins a fixed message prefix with the room's invite code.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import app.study.model.MyRoom

suspend fun copyCodeSnackbar(
    snackbarHost: SnackbarHostState,
    pending: MyRoom,
) {
    snackbarHost.showSnackbar(
        "\u06a9\u062f \u06a9\u067e\u06cc \u0634\u062f: " + pending.inviteCode,
    )
}
