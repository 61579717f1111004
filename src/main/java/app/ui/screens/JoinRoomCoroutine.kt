package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import kotlinx.coroutines.CoroutineScope

/** Shows [message] in the snackbar, then refreshes the room view model. */
class JoinRoomCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val viewModel: RoomViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed, so refresh runs only after that.
        snackbarHostState.showSnackbar(message)
        viewModel.refresh()
    }
}
