/*
 * Reloads rooms, then fetches the current message; only a successful fetch replaces the state, and
 * a failure keeps the previous value.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun RoomViewModel.loadRoomMessage() {
            reloadRooms()
            (repository as RoomRepositoryImpl).fetchCurrentMessage().onSuccess { successMessageState.value = it }
        }
