/*
 * Loads one page of public rooms, 20 per page, and sets the rooms, page index and hasMore, or sets
 * an action message on failure.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.RoomViewModel

internal suspend fun RoomViewModel.loadPage(pageIndex: Int) {
    val pageResult = repository.listPublicRooms(pageIndex, 20)
    if (pageResult.isSuccess) {
        val page = pageResult.getOrThrow()
        _rooms.value = page
        _page.value = pageIndex
        // A full page means more may follow: 20 rooms gives true and 15 gives false.
        _hasMore.value = page.size >= 20
    } else {
        _actionMessage.value = errorMessageFor(pageResult.exceptionOrNull()!!)
    }
}
