/*
 * Holds one notification with its type, timestamp and whether it was read.
 */
package app.study.model

data class AppNotification(
    val id: Long,
    val title: String,
    val message: String,
    val type: NotificationType,
    val timestamp: Long,
    val isRead: Boolean
)
