/*
 * Records one action taken in a room, with who did it, an optional detail and when.
 */
package app.study.model

data class RoomLogEntry(
    val logId: String, val userId: String,
    val username: String, val action: String,
    val detail: String?, val createdAt: Long
)
