package app.study.model

/**
 * memberCount is Long but maxMembers is Int, so convert before using ==. ownerUsername may be
 * null.
 */
data class RoomPreview(
    val roomId: String,
    val roomName: String,
    val roomBio: String,
    val avatarUrl: String?,
    val roomColor: String,
    val isPrivate: Boolean,
    val maxMembers: Int,
    val memberCount: Long,
    val expiresAt: Long,
    val ownerUsername: String?
) {
    /** The room's name, as the join dialog reads it. */
    val name: String get() = roomName
}
