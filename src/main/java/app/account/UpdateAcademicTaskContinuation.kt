/*
 * Rewrites an existing academic task row with a domain task's edited fields, then queues a sync
 * upsert under the row's existing syncUuid. The id, syncUuid and deletedAt values are taken from
 * the stored row, so the row keeps its identity and deletion state.
 */
package app.account

import com.solbetro.app.data.local.entity.AcademicTaskEntity
import app.study.model.AcademicTask

suspend fun AcademicTaskRepository.updateAcademicTask(
    existing: AcademicTaskEntity,
    task: AcademicTask
) {
    val entity = AcademicTaskEntity(
        id = existing.id,
        syncUuid = existing.syncUuid,
        title = task.title,
        subjectId = task.subjectId,
        dueDate = task.dueDate,
        type = task.type.name,
        description = task.description,
        isDone = task.isDone,
        priority = task.priority,
        examTimeMinutes = task.examTimeMinutes,
        updatedAt = System.currentTimeMillis(),
        deletedAt = existing.deletedAt
    )
    dao.update(entity)
    // The clock is read a second time here, so this timestamp can differ slightly from updatedAt.
    pendingOps.queuePendingUpsert("academic_tasks", existing.syncUuid, System.currentTimeMillis())
}
