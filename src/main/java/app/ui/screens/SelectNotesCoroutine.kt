package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Tells the user in the snackbar that at most ten notes can be selected. */
class SelectNotesCoroutine(
    private val snackbarHostState: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; showSnackbar suspends until the snackbar is dismissed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar("حداکثر ۱۰ نکته انتخاب کن")
    }
}
