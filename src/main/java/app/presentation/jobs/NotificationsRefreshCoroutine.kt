/*
 * Hands a StatementRunner built from 1 and the notifications DAO to RoomCalls.execute on that
 * DAO's database.
 */
package app.presentation.jobs

import app.data.dao.StatementRunner
import app.ui.support.RoomCalls
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel

internal suspend fun NotificationsViewModel.refreshNotifications() {
    val r = repository.dao
    RoomCalls.execute(r.database, StatementRunner(1, r))
}
