/*
 * Joins a room by its code and keeps the loading flag set around the call. It then publishes
 * either a joined or pending-approval message, or an error message.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.performJoin(roomCode: String, onJoined: () -> Unit) {
        mutableRoomLoadingState.value = true
        // The previous error is cleared first, so an old failure is not shown during the new
        // attempt.
        mutableRoomErrorState.value = null
        (repository as RoomRepositoryImpl).joinRoom(roomCode)
            .onSuccess { joined ->
                mutableActionMessageState.value = if (joined) {
                    "عضویت شما در رووم انجام شد"
                } else {
                    "درخواست عضویت شما ارسال شد و پس از تأیید مدیر عضو می‌شوید"
                }
                // Rooms are reloaded before onJoined runs, and onJoined is called in both the
                // joined and pending cases.
                reloadRooms()
                onJoined()
            }
            .onFailure { error -> mutableRoomErrorState.value = error.errorMessageFor() }
        mutableRoomLoadingState.value = false
    }
