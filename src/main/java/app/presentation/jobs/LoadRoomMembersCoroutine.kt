/*
 * Loads room members into details state, setting owner load status to LOADED or ERROR only while
 * the room is still current.
 */
package app.presentation.jobs

import android.util.Log
import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.loadRoomMembers(roomId: String) {
    val result = repo.getRoomMembers(roomId)
    result.onSuccess { members -> if (currentRoomId == roomId) { detailsState.value = members; ownerLoadState.value = RoomStatus.LOADED } }
    result.onFailure { throwable -> Log.w("RoomViewModel", "members load failed", throwable); if (currentRoomId == roomId) ownerLoadState.value = RoomStatus.ERROR }
    // A refresh queued meanwhile is cleared and replayed once as a forced owner-request load.
    if (currentRoomId == roomId && refreshQueued) {
        refreshQueued = false; loadOwnerRequests(force = true)
    }
}
