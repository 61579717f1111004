package app.study.model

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
)
