/*
 * Loads notifications by passing the repository's DAO database and a StatementRunner built from 0
 * and that DAO to performInDatabase.
 */
package app.presentation.jobs

import app.data.dao.StatementRunner
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import com.solbetro.app.ui.support.performInDatabase

suspend fun loadNotifications(viewModel: NotificationsViewModel) {
    val dao = viewModel.notificationRepository.daoHolder
    performInDatabase(dao.db, StatementRunner(0, dao))
}
