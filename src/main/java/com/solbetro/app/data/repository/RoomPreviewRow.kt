/*
 * Holds one room-preview record decoded from serialized data, where only the room id is required,
 * and converts it into the app's RoomPreview model with fallback values for missing fields.
 */
package com.solbetro.app.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.study.model.RoomPreview
import util.parseTimestamp

/**
 * A missing "is_private" key decodes as false rather than failing.
 */
@Serializable
@SerialName("com.solbetro.app.data.repository.RoomRepositoryImpl.RoomPreviewRow")
data class RoomPreviewRow(
    @SerialName("room_id") val roomId: String,
    @SerialName("room_name") val roomName: String? = null,
    @SerialName("room_bio") val roomBio: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("room_color") val roomColor: String? = null,
    @SerialName("is_private") val isPrivate: Boolean = false,
    @SerialName("max_members") val maxMembers: Int? = null,
    @SerialName("member_count") val memberCount: Long? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("owner_username") val ownerUsername: String? = null,
) {
    /**
     * Missing name and bio become empty strings, but avatarUrl and ownerUsername stay null.
     * Missing colour, limit, count and expiry become "#8E44AD", 50 members, 0 members and 0L.
     */
    fun toRoomPreview(): RoomPreview = RoomPreview(
        roomId = roomId,
        roomName = roomName.orEmpty(),
        roomBio = roomBio.orEmpty(),
        avatarUrl = avatarUrl,
        roomColor = roomColor ?: "#8E44AD",
        isPrivate = isPrivate,
        maxMembers = maxMembers ?: 50,
        memberCount = memberCount ?: 0L,
        expiresAt = expiresAt?.parseTimestamp() ?: 0L,
        ownerUsername = ownerUsername,
    )
}
