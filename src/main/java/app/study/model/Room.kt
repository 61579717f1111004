/*
 * Describes a room with its owner, privacy, capacity, expiry and member counts; createdAt,
 * pendingCount and ownerUsername may be omitted, taking defaults.
 */
package app.study.model

data class Room(
    val id: String,
    val ownerId: String?,
    val name: String,
    val bio: String,
    val avatarUrl: String?,
    val isPrivate: Boolean,
    val inviteCode: String?,
    val maxMembers: Int,
    val expiresAt: Long,
    val createdAt: Long = 0,
    val memberCount: Int,
    val pendingCount: Int = 0,
    val ownerUsername: String? = null,
    val roomColor: String,
)
