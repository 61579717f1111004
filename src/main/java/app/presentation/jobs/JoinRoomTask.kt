package app.presentation.jobs

import app.study.model.MemberStatus
import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun joinRoom(
    viewModel: RoomViewModel,
    onDone: () -> Unit,
) {
    // errorState is true while the leave call runs and is set back to false after both success and
    // failure.
    viewModel.errorState.value = true
    viewModel.selectedRoomState.value = null
    // PENDING means a join request was still open (it is withdrawn); any other
    // status means we were a member and are leaving the room.
    val wasPending = viewModel.membershipState.value?.myStatus == MemberStatus.PENDING
    // Both values are read before leaving, because the success branch sets membershipState to
    // null. On failure nothing is cleared and onDone is not called.
    val leavingRoomId = viewModel.membershipState.value?.roomId
    (viewModel.repository as RoomRepositoryImpl).leaveRoom().fold(
        onSuccess = {
            viewModel.statusMessage.value = if (wasPending) "درخواست عضویت پس گرفته شد" else "از روم خارج شدید"
            if (leavingRoomId != null) viewModel.cancelRoomReminders(leavingRoomId)
            viewModel.membershipState.value = null
            // Clear every membership-scoped state field.
            viewModel.hasJoinedState.value = false
            viewModel.currentUserState.value = null
            viewModel.detailsState.value = emptyList()
            viewModel.ownerRequestsState.value = emptyList()
            viewModel.joinRequestsState.value = emptyList()
            viewModel.resetSelection()
            viewModel.previousMembershipStatus = null
            onDone()
        },
        onFailure = { err ->
            viewModel.selectedRoomState.value = viewModel.errorMessageFor(err)
        },
    )
    viewModel.errorState.value = false
}
