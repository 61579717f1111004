/*
 * Creates a notification of type "ROOM" for the given user through the model's notification
 * repository.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.RoomViewModel

suspend fun roomAction(model: RoomViewModel, userId: String, message: String) {
    try {
        model.notificationRepository.createNotification(userId, message, "ROOM")
    } catch (e: Throwable) {
        // Failures are ignored.
    }
}
