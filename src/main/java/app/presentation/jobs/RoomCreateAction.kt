/*
 * Creates a room from a PendingPaidCreate request and reports the outcome through the
 * RoomViewModel's state flows. The loading flag is set and the old action message is cleared
 * before the repository call. A finally block resets loading and sets actionInProgress to false,
 * whether the call succeeds, fails or throws.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.RoomViewModel

class RoomCreateAction(
    private val viewModel: RoomViewModel,
    private val request: PendingPaidCreate,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            viewModel._loading.value = true
            viewModel._actionMessage.value = null

            viewModel.repository.createRoom(
                name = request.name,
                bio = request.bio,
                isPrivate = request.isPrivate,
                maxMembers = request.maxMembers,
                days = request.days,
                roomColor = request.roomColor
            )
            .onSuccess {
                // On success the invite code is cleared, a success message naming the room is set,
                // and the room list is reloaded before the caller's onSuccess runs.
                viewModel._inviteCode.value = null
                viewModel._successMessage.value = "روم «${request.name}» ساخته شد 🎉"
                viewModel.reloadRooms()
                onSuccess()
            }
            .onFailure { viewModel._actionMessage.value = viewModel.errorMessageFor(it) }
        } finally {
            viewModel._loading.value = false
            viewModel.actionInProgress.set(false)
        }
    }
}
