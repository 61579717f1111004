/*
 * Builds a new academic task row from a domain task, writes it, then queues a sync upsert keyed by
 * a freshly generated syncUuid. The pending op is recorded only after the write returns, so the
 * queue entry follows a completed write.
 */
package app.account

import app.data.dao.AcademicTaskWriteCallable
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import app.study.model.AcademicTask
import com.solbetro.app.ui.screens2.queuePendingUpsert
import java.util.UUID

suspend fun AcademicTaskRepository.createAcademicTask(task: AcademicTask): Long {
    // A positive task.id is kept and anything else becomes 0. For example, id 7 stays 7, while 0
    // or -1 becomes 0.
    val entity = AcademicTaskEntity(
        id = if (task.id > 0L) task.id else 0,
        syncUuid = UUID.randomUUID().toString(),
        title = task.title,
        subjectId = task.subjectId,
        dueDate = task.dueDate,
        type = task.type.name,
        description = task.description,
        isDone = task.isDone,
        priority = task.priority,
        examTimeMinutes = task.examTimeMinutes,
        updatedAt = System.currentTimeMillis(),
        deletedAt = null
    )
    // The result is cast to Number and widened to Long. Any other result type throws
    // ClassCastException here.
    val id = (S0.K_2.Z(
        cancelExpiredReminders.db,
        AcademicTaskWriteCallable(cancelExpiredReminders, entity, 0)
    ) as Number).toLong()
    // If the write throws, this line is never reached and no pending op is queued.
    syncDao.queuePendingUpsert("academic_tasks", entity.syncUuid, System.currentTimeMillis())
    return id
}
