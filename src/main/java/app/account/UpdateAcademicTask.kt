/*
 * Handles one task the way the batch deletion handles each task. It applies a TimestampUpdater
 * with nowMs as deletedAt, then queues an "academic_tasks" delete op keyed by the task's sync UUID
 * with that same time.
 */
package app.account

import app.data.dao.TimestampUpdater
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import app.ui.support.RoomExecutor

class UpdateAcademicTask(
    private val repository: AcademicTaskRepository,
    private val task: AcademicTaskEntity,
    private val nowMs: Long,
) {
    suspend fun run() {
        RoomExecutor.execute(
            repository.dao.database,
            TimestampUpdater(
                dao = repository.dao,
                deletedAt = nowMs,
                id = task.id,
                action = 0,
            ),
        )
        repository.pendingOps.queueDeleteOp(
            entityType = "academic_tasks",
            entityId = task.syncUuid,
            changedAt = nowMs,
        )
    }
}
