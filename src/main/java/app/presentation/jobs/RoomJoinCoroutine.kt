package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.runRoomJoin(roomId: String) {
    val result = (repository as RoomRepositoryImpl).joinRoom(roomId)
    result.onSuccess { joined ->
        // A private room's join is only a request until its owner approves it.
        _successMessage.value = if (joined) "عضویت تأیید شد" else "درخواست عضویت شما ارسال شد و پس از تأیید مدیر عضو می‌شوید"
        setJoined(joined)
        // After joining, the member list state goes back to idle, then the rooms are reloaded.
        _membersLoadState.value = RoomStatus.IDLE
        reloadRooms()
    }
    result.onFailure { error ->
        _joinError.value = errorMessageFor(error)
    }
}
