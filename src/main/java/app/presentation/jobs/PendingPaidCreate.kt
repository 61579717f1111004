package app.presentation.jobs

/**
 * Room-creation choices kept while a paid room creation is pending.
 *
 * ## Type Annotations
 * @property {String} name - Room name.
 * @property {String} bio - Room description.
 * @property {String?} avatarUrl - Room photo URL.
 * @property {Boolean} isPrivate - Privacy choice.
 * @property {Int} maxMembers - Allowed member count.
 * @property {Int} days - Number of days.
 * @property {String} roomColor - Room color.
 */
data class PendingPaidCreate(
    val name: String,
    val bio: String,
    val avatarUrl: String? = null,
    val isPrivate: Boolean,
    val maxMembers: Int,
    val days: Int,
    val roomColor: String,
)

/** The pending request as submitRoom keeps it, its arguments in that job's order. */
fun PendingRoom(maxMembers: Int, days: Int, name: String, bio: String, roomColor: String, isPrivate: Boolean) =
    PendingPaidCreate(name, bio, null, isPrivate, maxMembers, days, roomColor)
