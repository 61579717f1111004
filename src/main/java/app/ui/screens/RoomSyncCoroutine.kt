/*
 * Shows roomId in the snackbar host, then calls clearMessage on the view model. The clearing only
 * runs after showSnackbar returns on dismissal.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import kotlinx.coroutines.CoroutineScope

internal class RoomSyncCoroutine(
    private val repository: SnackbarHostState,
    private val roomId: String,
    private val viewModel: RoomViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.showSnackbar(roomId)
        viewModel.clearMessage()
    }
}
