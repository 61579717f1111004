/*
 * Loads up to 30 room logs into join-request state; results apply only while the room is still
 * current, so a late reply cannot overwrite another room's state.
 */
package app.presentation.jobs

import android.util.Log
import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.loadRoomLogs(roomId: String) {
    val result = repo.getRoomLogs(roomId = roomId, limit = 30)
    result.onSuccess { logs -> if (currentRoomId == roomId) {
        joinRequestsState.value = logs; requestsLoadState.value = RoomStatus.LOADED
    } }
    result.onFailure { throwable ->
        Log.w("RoomViewModel", "room log load failed", throwable)
        if (currentRoomId == roomId) requestsLoadState.value = RoomStatus.ERROR
    }
}
