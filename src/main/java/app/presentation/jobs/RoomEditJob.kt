/*
 * Edits a room through the repository, cast to RoomRepositoryImpl, and shows the result in the
 * view model's loading, message and room-list state.
 */
package app.presentation.jobs

import androidx.lifecycle.viewModelScope
import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import kotlinx.coroutines.launch

fun RoomViewModel.editRoom(
        roomId: String,
        name: String,
        description: String?,
        isPublic: Boolean?,
        maxMembers: Int?,
        category: String,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            _loading.value = true
            // Clearing _actionMessage first stops an earlier error from showing beside the new
            // result.
            _actionMessage.value = null

            (repository as RoomRepositoryImpl).updateRoom(roomId, name, description, isPublic, maxMembers, category).fold(
                onSuccess = { room ->
                    _successMessage.value = "روم ویرایش شد"
                    reloadRooms()
                    onSuccess()
                },
                onFailure = { e ->
                    _actionMessage.value = errorMessageFor(e)
                }
            )
            // This line runs after either fold branch, so loading clears on both success and
            // failure.
            _loading.value = false
        }
    }
