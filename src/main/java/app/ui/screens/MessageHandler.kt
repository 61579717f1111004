/*
 * Returns a callback that clears the loading flag and shows the message as a snackbar, handling it
 * the same way whatever kind is.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun MessageHandler(kind: Int, scope: CoroutineScope, isLoading: MutableState<Boolean>, host: SnackbarHostState): (String) -> Unit = { msg ->
    when (kind) {
        0 -> {
            isLoading.value = false
            // Launched so the callback returns without waiting on the suspending snackbar.
            scope.launch { host.showSnackbar(msg) }
            Unit
        }
        else -> {
            isLoading.value = false
            scope.launch { host.showSnackbar(msg) }
            Unit
        }
    }
}
