/*
 * Runs a LongParamStatementTask, built from the DAO, the given id and 0, on the DAO's database
 * through RoomCalls.execute.
 */
package app.presentation.jobs

import app.data.dao.LongParamStatementTask
import app.ui.support.RoomCalls
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel

internal suspend fun NotificationsViewModel.markNotificationRead(id: Long) {
    val r = repository.dao
    RoomCalls.execute(r.database, LongParamStatementTask(r, id, 0))
}
