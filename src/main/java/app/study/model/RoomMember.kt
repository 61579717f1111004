/*
 * Describes one room member: the user behind it, their role and status, when they joined and an
 * avatar number.
 */
package app.study.model

data class RoomMember(
    val memberId: String, val userId: String,
    val username: String, val fullName: String,
    val role: MemberRole, val status: MemberStatus,
    val joinedAt: Long, val avatarId: Int
)
