package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.runRoomJoin(roomId: String) {
    val result = (repository as RoomRepositoryImpl).joinRoom(roomId)
    result.onSuccess {
        _successMessage.value = "عضویت تأیید شد"
        setJoined(true)
        // After joining, the member list state goes back to idle, then the rooms are reloaded.
        _membersLoadState.value = RoomStatus.IDLE
        reloadRooms()
    }
    result.onFailure { error ->
        _joinError.value = errorMessageFor(error)
    }
}
