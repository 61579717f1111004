/*
 * Opens a room by code, trying local membership or member data first and falling back to a
 * repository lookup. The fast path selects the matching room and returns. The fallback selects the
 * fetched room or sets an error, then loads details either way.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import app.study.model.MemberRole
import app.study.model.MyRoom
import app.study.model.Room

internal class RoomJoinJob(
    private val viewModel: RoomViewModel,
    private val roomCode: String
) {
    suspend fun run() {
        viewModel.setCurrentRoomId(roomCode)
        viewModel.loadMembers(forceRefresh = false)
        // Cached membership is used only when it is for this code.
        val cached = viewModel.membershipState.value?.takeIf { it.roomId == roomCode }
        val quickRoom = cached?.let { me ->
            if (me.myRole == MemberRole.OWNER) {
                val ownerId = (viewModel.repository as RoomRepositoryImpl).fetchOwnerId().getOrNull().orEmpty()
                me.toRoom(ownerId)
            } else {
                me.toRoom("")
            }
        } ?: viewModel.membersState.value.firstOrNull { it.roomId == roomCode }
        if (quickRoom != null) {
            viewModel.selectedRoomState.value = quickRoom
            viewModel.loadSelectedRoomDetails()
            return
        }
        val result = viewModel.repository.getRoomByCode(roomCode)
        // A successful lookup may still return null, which is reported as not found rather than as
        // a failure.
        result.onSuccess { room ->
            if (room == null) {
                viewModel.errorState.value = "روم پیدا نشد یا منقضی شده است"
            } else {
                viewModel.selectedRoomState.value = room
            }
        }
        result.onFailure { error ->
            viewModel.errorState.value = viewModel.errorMessageFor(error)
        }
        viewModel.loadSelectedRoomDetails()
    }

    private fun MyRoom.toRoom(ownerId: String): Room {
        return Room(
            roomId = roomId,
            ownerId = ownerId,
            name = roomName,
            bio = roomBio,
            avatarUrl = avatarUrl,
            isPrivate = isPrivate,
            inviteCode = inviteCode,
            maxMembers = maxMembers,
            expiresAt = expiresAt,
            memberCount = memberCount.toInt(),
            roomColor = roomColor
        )
    }

}
