/*
 * Holds one room-member record decoded from serialized data, where every field except the two ids
 * may be absent, and converts it into the app's RoomMember model by filling in defaults.
 */
package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.study.model.MemberRole
import app.study.model.RoomMember
import util.parseTimestamp
import util.toMemberStatus

/**
 * The serial name is the nested path under RoomRepositoryImpl rather than this top-level class's
 * own path.
 */
@Serializable
@SerialName("com.solbetro.app.data.repository.RoomRepositoryImpl.RoomMemberRow")
data class RoomMemberRow(
    @SerialName("member_id") val memberId: String,
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    val role: String? = null,
    val status: String? = null,
    @SerialName("joined_at") val joinedAt: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
) {
    /**
     * Role matching is exact and case-sensitive: only "OWNER" yields OWNER, so "owner", null or
     * any other text becomes MEMBER. A missing join time becomes 0L.
     */
    fun toRoomMember(): RoomMember = RoomMember(
        memberId = memberId,
        userId = userId,
        username = username.orEmpty(),
        fullName = fullName.orEmpty(),
        role = if (role == "OWNER") MemberRole.OWNER else MemberRole.MEMBER,
        status = status.toMemberStatus(),
        joinedAt = joinedAt?.parseTimestamp() ?: 0L,
        // Only numbers 1..10 are valid avatar ids; anything else maps to 0.
        avatarId = avatarUrl?.toIntOrNull()?.takeIf { it in 1..10 } ?: 0,
    )
}
