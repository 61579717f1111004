/*
 * Builds a NotificationEntity from a title, text and type name, then inserts it through the
 * injected NotificationDao with id 0L and the current time. A type name that matches no
 * NotificationType constant is stored as SYSTEM.
 */
package app.account

import dao.NotificationDao
import com.solbetro.app.data.local.entity.NotificationEntity
import app.study.model.NotificationType
import javax.inject.Inject

class NotificationCreator @Inject constructor(val repository: NotificationDao) {
    suspend fun createNotification(title: String, text: String, typeName: String) {
        val type = try {
            NotificationType.valueOf(typeName)
        } catch (e: Exception) {
            NotificationType.SYSTEM
        }

        val notification = NotificationEntity(
            0L,
            title,
            text,
            type.name,
            System.currentTimeMillis(),
            false
        )
        repository.insert(notification)
    }
}
