package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.study.model.MemberRole
import app.study.model.MemberStatus
import app.study.model.MyRoom
import util.parseTimestampMillis
import util.toMemberStatus

class RoomRepositoryImpl {

    /**
     * Only room_id and room_name are required. Decoding a row without them fails, while the other
     * keys may be absent and fall back to their defaults.
     */
    @Serializable
    data class MyRoomRow(
        @SerialName("room_id")        val roomId: String,
        @SerialName("room_name")      val roomName: String,
        @SerialName("room_bio")       val roomBio: String? = null,
        @SerialName("avatar_url")     val avatarUrl: String? = null,
        @SerialName("is_private")     val isPrivate: Boolean = false,
        @SerialName("invite_code")    val inviteCode: String? = null,
        @SerialName("max_members")    val maxMembers: Int? = null,
        // The room's expiry as a timestamp string.
        @SerialName("expires_at")     val expiresAt: String? = null,
        @SerialName("member_count")   val memberCount: Long? = null,
        @SerialName("my_role")        val myRole: String? = null,
        @SerialName("my_status")      val myStatus: String? = null,
        // This member's color for the room ("#RRGGBB"), or null if never chosen
        // (toDomain() falls back to a default).
        @SerialName("room_color")     val roomColor: String? = null,
        // End of the room's VIP window as a timestamp string, or null.
        @SerialName("vip_ends_at")    val vipEndsAt: String? = null,
    ) {
        /**
         * Any role other than exactly "OWNER", including null or a different case, maps to MEMBER.
         * Missing bio and invite code become empty strings, and a missing member limit becomes 50,
         * so callers never see null for these fields.
         */
        fun toDomain(): MyRoom = MyRoom(
            roomId         = roomId,
            roomName       = roomName,
            roomBio        = roomBio ?: "",
            avatarUrl      = avatarUrl,
            isPrivate      = isPrivate,
            inviteCode     = inviteCode ?: "",
            maxMembers     = maxMembers ?: 50,
            // Timestamp strings become epoch millis; missing values become 0.
            expiresAt      = expiresAt?.let { parseTimestampMillis(it) } ?: 0L,
            memberCount    = memberCount ?: 0L,
            myRole         = if (myRole == "OWNER") MemberRole.OWNER else MemberRole.MEMBER,
            myStatus       = myStatus.toMemberStatus(),
            roomColor      = roomColor ?: "#8E44AD",
            vipEndsAt      = vipEndsAt?.let { parseTimestampMillis(it) } ?: 0L,
        )
    }

    /**
     * Only rank is required. Rows lacking names or time totals still decode, with those fields
     * left null.
     */
    @Serializable
    data class PreviewLeaderboardRow(
        @SerialName("rank")           val rank: Long,
        @SerialName("username")       val username: String? = null,
        @SerialName("full_name")      val fullName: String? = null,
        @SerialName("week_seconds")   val weekSeconds: Long? = null,
        @SerialName("total_seconds")  val totalSeconds: Long? = null,
    )
}
