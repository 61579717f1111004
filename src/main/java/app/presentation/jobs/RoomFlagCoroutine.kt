/*
 * Fetches a room's flag through the concrete RoomRepositoryImpl and stores it in kicked, treating
 * a failure as false.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.runRoomFlag(roomId: String) {
    val kicked = (repository as RoomRepositoryImpl).fetchRoomFlag(roomId).getOrDefault(false)
    this.kicked.value = kicked
}
