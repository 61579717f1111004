/*
 * Calls the repository's removeMember with the room id. On success it shows a status message,
 * refreshes the room, sets the status to IDLE, reloads rooms and calls onDone; on failure it puts
 * the error message in the selected-room state.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun leaveRoom(
    viewModel: RoomViewModel,
    roomId: String,
    onDone: () -> Unit,
) {
    (viewModel.repository as RoomRepositoryImpl).removeMember(roomId).fold(
        onSuccess = {
            viewModel.statusMessage.value = "عضو اخراج شد"
            viewModel.refreshRoom(true)
            viewModel.roomStatus.value = RoomStatus.IDLE
            viewModel.reloadRooms()
            onDone()
        },
        onFailure = { error ->
            viewModel.selectedRoomState.value = viewModel.errorMessageFor(error)
        },
    )
}
