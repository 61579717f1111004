/*
 * Searches rooms after a 300 ms pause and publishes the results, a searching flag and any error
 * through the view model's mutable fields.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import kotlinx.coroutines.delay

suspend fun RoomViewModel.searchRooms(query: String) {
    delay(300L)
    if (query.isBlank()) {
        mutableSearchResults.value = emptyList()
        return
    }
    mutableIsSearching.value = true
    mutableErrorMessage.value = null
    val result = (roomRepository as RoomRepositoryImpl).searchRooms(query, 50)
    result.onSuccess { mutableSearchResults.value = it }
    // On failure the earlier results stay in place and only the error message is set.
    val exc = result.exceptionOrNull()
    if (exc != null) {
        mutableErrorMessage.value = errorMessageFor(exc)
    }
    mutableIsSearching.value = false
}
