/*
 * Deletes a room through the repository. On success it cancels the room's reminders, clears
 * membership, user, kicked, room details and both request lists, and resets room state before
 * calling onFinished.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun roomDeleteJob(
    viewModel: RoomViewModel,
    roomId: String,
    onFinished: () -> Unit
) {

    viewModel._loading.value = true
    viewModel._actionMessage.value = null

    val result =
        (viewModel.repository as RoomRepositoryImpl).deleteRoom(roomId)

    if (result.isSuccess) {

        viewModel._successMessage.value = "روم حذف شد"

        viewModel.cancelRoomReminders(roomId)

        viewModel._membership.value = null
        viewModel.user.value = null
        viewModel.kicked.value = false
        viewModel._roomDetails.value = null
        viewModel._ownerRequests.value = emptyList()
        viewModel._joinRequests.value = emptyList()
        viewModel.resetRoomState()

        viewModel.lastMemberStatus = null

        onFinished()
    }

    // A failure leaves all room state untouched and only sets the error message. Loading is
    // cleared on both the success and failure paths.
    result.exceptionOrNull()?.let {
        viewModel._actionMessage.value =
            viewModel.errorMessageFor(it)
    }

    viewModel._loading.value = false
}
