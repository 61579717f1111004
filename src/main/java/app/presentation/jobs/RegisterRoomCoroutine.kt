/*
 * Joins a room with the user id and join code. It raises the loading flag and clears the old error
 * first. On success it clears the selected room, posts a message, reloads the rooms and calls
 * onJoined; on failure it stores a mapped error.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

/** Submits a room renewal and publishes the outcome to the view model's state. */
suspend fun registerRoomCoroutine(
    vm: RoomViewModel,
    userId: String,
    joinCode: Int,
    onJoined: () -> Unit
) {
    try {
        vm.operationLoadingState.value = true
        vm._error.value = null
        val result = (vm.repository as RoomRepositoryImpl).joinRoom(userId, joinCode)
        result.onSuccess {
            vm.selectedRoomFlow.value = null
            vm.actionMessageState.value = "تمدید با موفقیت ثبت شد"
            vm.reloadRooms()
            onJoined()
        }.onFailure {
            vm._error.value = vm.errorMessageFor(it)
        }
    } finally {
        // Resetting both flags in finally lets a new request start even after an exception.
        vm.operationLoadingState.value = false
        vm.operationInFlight.set(false)
    }
}
