/*
 * Loads a room's leaderboard through the view model's repository and records the result or failure
 * in the view model's state. It writes state only while the requested room is still the current
 * one.
 */
package app.presentation.jobs

import android.util.Log
import com.solbetro.app.presentation.viewmodel.RoomViewModel

class LeaderboardLoadAction(
    private val viewModel: RoomViewModel,
    private val roomId: String
) {
    suspend fun load() {
        val result = this.viewModel.repository.loadLeaderboard(this.roomId)
        if (result.isSuccess) {
            val leaderboard = result.getOrThrow()
            // The room can change during the suspending load, so results for a room that is no
            // longer current are dropped.
            if (this.viewModel.currentRoomId == this.roomId) {
                this.viewModel.ownerRequestsState.update(leaderboard)
                this.viewModel.membersLoadState.value = RoomStatus.LOADED
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Log.w("RoomViewModel", "leaderboard load failed", error)
            if (this.viewModel.currentRoomId == this.roomId) {
                this.viewModel.membersLoadState.value = RoomStatus.ERROR
            }
        }
    }
}
