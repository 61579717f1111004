/*
 * Looks up a room by exact query and, if one is found, loads up to 10 related rooms, with a
 * loading flag set around the work.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.performSearch(searchQuery: String) {
    // Earlier results are cleared first, so a failed or empty search shows no old rooms.
    _isLoadingState.value = true
    _searchedRoomState.value = null
    _relatedRoomsState.value = emptyList()
    val exactRoomResult = repository.findRoom(searchQuery)
    if (exactRoomResult.isSuccess) {
        val exactRoom = exactRoomResult.getOrNull()
        _searchedRoomState.value = exactRoom
        // Related rooms are only looked up when the exact room exists.
        if (exactRoom != null) {
            val rankedRoomsResult = repository.searchRooms(searchQuery, 10)
            if (rankedRoomsResult.isSuccess) {
                // A failed related search is ignored, so the list stays empty.
                _relatedRoomsState.value = rankedRoomsResult.getOrThrow()
            }
        }
    } else {
        // When the exact lookup fails, the searched room stays null and the error state gets the
        // message.
        _errorState.value = errorMessageFor(exactRoomResult.exceptionOrNull()!!)
    }
    _isLoadingState.value = false
}
