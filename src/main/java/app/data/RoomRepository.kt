/*
 * Declares the study-room operations, each returning a Result: browsing and searching rooms, the
 * user's own room, membership and moderation, the room log, previews by code, and creating,
 * editing, joining, extending, leaving or deleting a room.
 */
package app.data

import app.study.model.MyRoom
import app.study.model.Room
import app.study.model.RoomLeaderboardEntry
import app.study.model.RoomLogEntry
import app.study.model.RoomMember
import app.study.model.RoomPreview

interface RoomRepository {
    suspend fun listPublicRooms(page: Int, pageSize: Int): Result<List<Room>>
    suspend fun searchRooms(query: String, limit: Int): Result<List<Room>>
    suspend fun myRooms(): Result<MyRoom?>
    /**
     * The default simply calls myRooms, so an implementation need not override it; one that does
     * can make the two differ.
     */
    suspend fun getMyRoom(): Result<MyRoom?> = myRooms()
    /**
     * The only call here that does not suspend.
     */
    fun currentUserId(): Result<String>
    suspend fun isRoomMember(roomId: String): Result<Boolean>
    suspend fun roomLeaderboard(roomId: String): Result<List<RoomLeaderboardEntry>>
    suspend fun approveMember(memberId: String): Result<Unit>
    suspend fun kickMember(memberId: String): Result<Unit>
    suspend fun myLastMembershipAction(roomId: String): Result<String?>
    suspend fun roomMembers(roomId: String): Result<List<RoomMember>>
    suspend fun roomLog(roomId: String, limit: Int): Result<List<RoomLogEntry>>
    suspend fun clearRoomLog(roomId: String): Result<Int>
    suspend fun roomPreviewByCode(code: String): Result<RoomPreview?>
    suspend fun roomPreviewLeaderboard(code: String, limit: Int): Result<List<RoomLeaderboardEntry>>
    suspend fun createRoom(
        name: String, bio: String, isPrivate: Boolean,
        maxMembers: Int, days: Int, roomColor: String,
    ): Result<Room>
    /**
     * Unlike createRoom, every field here is nullable and there is no days parameter; a room's
     * length changes only through extendRoom.
     */
    suspend fun updateRoom(
        roomId: String, name: String?, bio: String?,
        isPrivate: Boolean?, maxMembers: Int?, roomColor: String?,
    ): Result<Room>
    suspend fun joinRoom(input: String): Result<Boolean>
    suspend fun getRoom(roomId: String): Result<Room?>
    suspend fun leaveRoom(): Result<Unit>
    suspend fun deleteRoom(roomId: String): Result<Unit>
    suspend fun extendRoom(roomId: String, days: Int): Result<Room>
}
