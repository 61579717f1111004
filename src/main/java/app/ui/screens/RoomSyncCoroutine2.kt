/*
 * Syncs one room through the repository, then clears the view model's state.
 */
package app.ui.screens

import app.repository.PageRepository
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun roomSyncCoroutine2(repository: PageRepository, roomId: String, viewModel: RoomViewModel) {
    repository.syncRoom(roomId)
    viewModel.clearState()
}
