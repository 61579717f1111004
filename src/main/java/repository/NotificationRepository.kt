package repository

import app.study.model.AppNotification
import app.study.model.NotificationType
import dao.NotificationDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The in-app notification list that NotificationsViewModel shows; NotificationCreator writes its rows. */
class NotificationRepository @Inject constructor(private val dao: NotificationDao) {

    /** Newest first; a stored type name that is no NotificationType reads as SYSTEM. */
    fun getAllNotifications(): Flow<List<AppNotification>> = dao.observeNotifications().map { list ->
        list.map { local ->
            AppNotification(
                id = local.id,
                title = local.title,
                message = local.message,
                type = try { NotificationType.valueOf(local.type) } catch (e: Exception) { NotificationType.SYSTEM },
                timestamp = local.timestamp,
                isRead = local.isRead
            )
        }
    }

    fun getUnreadCount(): Flow<Int> = dao.observeUnreadCount()

    suspend fun clearAll() = dao.deleteAll()

    suspend fun markAsRead(id: Long) = dao.markAsRead(id)

    suspend fun markAllAsRead() = dao.markAllAsRead()

    suspend fun deleteById(id: Long) = dao.deleteById(id)
}
