/*
 * Runs the reminder step by passing a LongParamStatementTask, built from the DAO, the current time
 * and 1, to performInDatabase.
 */
package app.presentation.jobs

import app.data.dao.LongParamStatementTask
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import com.solbetro.app.ui.support.performInDatabase

suspend fun runNotificationsReminder(viewModel: NotificationsViewModel, nowMs: Long) {
    val dao = viewModel.notificationRepository.daoHolder
    performInDatabase(dao.db, LongParamStatementTask(dao, nowMs, 1))
}
