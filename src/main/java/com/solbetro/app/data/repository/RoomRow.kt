/*
 * Decodes a room row from the room RPCs and turns it into the Room model with toModel. The data
 * class keeps the wire shape, with nullable fields, and toModel is the only place where gaps get
 * filled. A field missing from the JSON and a field sent as null therefore end up the same.
 */
package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.study.model.Room
import util.toEpochSeconds

/**
 * A room row as the room RPCs return it. Only room_id is required; the other gaps get the same
 * defaults as getRoom gives them.
 */
@Serializable
data class RoomRow(
    @SerialName("room_id") val roomId: String,
    @SerialName("owner_id") val ownerId: String? = null,
    @SerialName("room_name") val roomName: String? = null,
    @SerialName("room_bio") val roomBio: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("is_private") val isPrivate: Boolean = false,
    @SerialName("invite_code") val inviteCode: String? = null,
    @SerialName("max_members") val maxMembers: Int? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("member_count") val memberCount: Int? = null,
    @SerialName("pending_count") val pendingCount: Int? = null,
    @SerialName("owner_username") val ownerUsername: String? = null,
    @SerialName("room_color") val roomColor: String? = null,
) {
    /**
     * Fills each gap with a fixed default: an empty string for owner, name, bio and invite code,
     * 50 for maxMembers, 0 for both counts and a fixed colour string for roomColor. expiresAt goes
     * through toEpochSeconds, and a null expiresAt gives 0. avatarUrl and ownerUsername stay
     * nullable.
     */
    fun toModel(): Room = Room(
        id = roomId,
        ownerId = ownerId.orEmpty(),
        name = roomName.orEmpty(),
        bio = roomBio.orEmpty(),
        avatarUrl = avatarUrl,
        isPrivate = isPrivate,
        inviteCode = inviteCode.orEmpty(),
        maxMembers = maxMembers ?: 50,
        expiresAt = expiresAt?.toEpochSeconds() ?: 0L,
        memberCount = memberCount ?: 0,
        pendingCount = pendingCount ?: 0,
        ownerUsername = ownerUsername,
        roomColor = roomColor ?: "#8E44AD",
    )
}
