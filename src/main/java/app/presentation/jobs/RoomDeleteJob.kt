package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun roomDeleteJob(
    viewModel: RoomViewModel,
    roomId: String,
    onFinished: () -> Unit
) {

    viewModel.isLoading.value = true
    viewModel.error.value = null

    val result =
        (viewModel.repository as RoomRepositoryImpl).deleteRoom(roomId)

    if (result.isSuccess) {

        viewModel.actionMessage.value = "روم حذف شد"

        // Reminders are cancelled only after the delete succeeds, so a failed delete keeps them.
        RoomViewModel.cancelRoomReminders(viewModel, roomId)

        // Clear all cached room state so nothing from the deleted room survives.
        viewModel.membership.value = null
        viewModel.user.value = null
        viewModel.kicked.value = false
        viewModel.roomDetails.value = emptyList()
        viewModel.ownerRequests.value = emptyList()
        viewModel.joinRequests.value = emptyList()
        RoomViewModel.resetSelection(viewModel)

        // Reset with membership so no status from the deleted room carries over.
        viewModel.previousMembershipStatus = null

        onFinished()
    }

    result.exceptionOrNull()?.let {
        viewModel.error.value =
            RoomViewModel.errorMessageFor(viewModel, it)
    }

    viewModel.isLoading.value = false
}
