/*
 * Clears a room's activity log through the repository, keeping the loading flag raised while it
 * runs and then setting a success or error message from the result.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun clearActivityLogJob(
    viewModel: RoomViewModel,
    roomId: String,
    onFinished: () -> Unit
) {

    viewModel._loading.value = true
    viewModel._actionMessage.value = null

    val result =
        (viewModel.repository as RoomRepositoryImpl).clearRoomLog(roomId)

    if (result.isSuccess) {

        // getOrThrow cannot throw here because success was already checked. For example, 3 deleted
        // entries gives the count message, and 0 gives the empty-log message.
        val deleted = result.getOrThrow()

        viewModel._successMessage.value =
            if (deleted > 0)
                "$deleted مورد از لاگ فعالیت پاک شد"
            else
                "لاگ فعالیت خالی بود"

        viewModel.loadJoinRequests(true)

        onFinished()
    }

    // Runs only on failure, so the error message stays null after a successful clear.
    result.exceptionOrNull()?.let {
        viewModel._actionMessage.value =
            viewModel.errorMessageFor(it)
    }

    viewModel._loading.value = false
}
