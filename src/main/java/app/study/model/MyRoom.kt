package app.study.model

import com.solbetro.app.study.model.RoomType

/**
 * Holds room settings plus myRole and myStatus; equality compares all fields.
 */
data class MyRoom(
    val roomId: String,
    val roomName: String,
    val roomBio: String,
    val avatarUrl: String?,
    val isPrivate: Boolean,
    val inviteCode: String,
    val maxMembers: Int,
    val expiresAt: Long,
    val memberCount: Long,
    val myRole: MemberRole,
    val myStatus: MemberStatus,
    val roomColor: String,
    val vipEndsAt: Long
) {
    val id: String get() = roomId
    val name: String get() = roomName

    /** The owner is reminded of the room's end, a member of the VIP that keeps the membership. */
    val type: RoomType get() = if (myRole == MemberRole.OWNER) RoomType.STANDARD else RoomType.VIP
    val vipStatus: MemberStatus get() = myStatus
    val vipExpiresAt: Long get() = vipEndsAt
}
