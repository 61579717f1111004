/*
 * Soft-deletes a batch of academic tasks. For each task it runs a TimestampUpdater with the shared
 * deletion time against the DAO's database, then queues an "academic_tasks" delete op under the
 * task's sync UUID. An empty list does nothing.
 */
package app.account

import app.data.dao.TimestampUpdater
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import app.ui.support.RoomExecutor

class DeleteAcademicTasks(
    private val tasks: List<AcademicTaskEntity>,
    private val repository: AcademicTaskRepository,
    private val deletedAt: Long,
) {
    suspend fun run() {
        for (task in tasks) {
            RoomExecutor.execute(
                repository.dao.database,
                TimestampUpdater(
                    dao = repository.dao,
                    deletedAt = deletedAt,
                    id = task.id,
                    action = 0,
                ),
            )
            repository.pendingOps.queueDeleteOp(
                entityType = "academic_tasks",
                entityId = task.syncUuid,
                changedAt = deletedAt,
            )
        }
    }
}
