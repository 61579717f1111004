/*
 * Stores academic tasks locally and records each change for later sync. Each write changes the
 * task row and queues a pending sync operation in one Room transaction, so both commit or roll
 * back together, and only then requests an immediate sync from SyncScheduler. Removal is soft:
 * rows get a deletedAt time.
 */
package app.account

import android.content.Context
import androidx.room.withTransaction
import androidx.work.WorkManager
import app.data.dao.AcademicTaskDao
import dao.PendingOpDao
import app.study.model.AcademicTask
import app.study.model.EventKind
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AcademicTaskRepository @Inject constructor(
    val dao: AcademicTaskDao,
    val pendingOps: PendingOpDao,
    private val database: AppDatabase,
    private val reminderRefresher: SyncScheduler,
    @ApplicationContext private val context: Context
) {
    fun observeActiveTasks(): Flow<List<AcademicTask>> {
        return dao.observeActiveTasks().map { tasks ->
            tasks.map { it.toDomain() }
        }
    }

    /**
     * Gives the task a new sync UUID and the current update time, then inserts it and queues a
     * pending upsert for that UUID before requesting sync. Returns the inserted row id.
     */
    suspend fun saveTask(task: AcademicTask): Long {
        val now = System.currentTimeMillis()
        val entity = task.toEntity().copy(
            syncUuid = UUID.randomUUID().toString(),
            updatedAt = now
        )
        val id = database.withTransaction {
            val newId = dao.insert(entity)
            pendingOps.queuePendingUpsert(
                entityType = "academic_tasks",
                entityUuid = entity.syncUuid,
                updatedAt = now
            )
            newId
        }
        reminderRefresher.enqueueSyncNow()
        return id
    }

    /**
     * Does nothing if no row has this id. Copies only title, type, due date and exam time, and
     * keeps the stored sync UUID so the queued upsert targets the same record.
     */
    suspend fun rescheduleReminder(task: AcademicTask) {
        val entity = dao.getByIdOnce(task.id) ?: return
        val updated = entity.copy(
            title = task.title,
            type = task.type.name,
            dueDate = task.dueDate,
            examTimeMinutes = task.examTimeMinutes,
            updatedAt = System.currentTimeMillis()
        )
        database.withTransaction {
            dao.update(updated)
            pendingOps.queuePendingUpsert(
                entityType = "academic_tasks",
                entityUuid = entity.syncUuid,
                updatedAt = updated.updatedAt
            )
        }
        reminderRefresher.enqueueSyncNow()
    }

    /**
     * Soft-deletes the row by setting deletedAt and updatedAt to the same time, and does nothing
     * if the id is unknown.
     */
    suspend fun cancelReminder(id: Long) {
        val entity = dao.getByIdOnce(id) ?: return
        val now = System.currentTimeMillis()
        database.withTransaction {
            dao.update(entity.copy(deletedAt = now, updatedAt = now))
            // A single cancel syncs as a tombstone. Expired tasks below sync as an upsert with
            // deletedAt set.
            pendingOps.queueDeleteOp("academic_tasks", entity.syncUuid, now)
        }
        reminderRefresher.enqueueSyncNow()
    }

    suspend fun cancelExpiredReminders(now: Long) {
        val expired = dao.getExpired(now)
        // With no expired rows, nothing is written and no sync is requested.
        if (expired.isEmpty()) return

        database.withTransaction {
            expired.forEach { entity ->
                dao.update(entity.copy(deletedAt = now, updatedAt = now))
                pendingOps.queuePendingUpsert(
                    entityType = "academic_tasks",
                    entityUuid = entity.syncUuid,
                    updatedAt = now
                )
            }
        }

        // Failures while cancelling the scheduled reminder work are ignored.
        expired.forEach { entity ->
            runCatching {
                // Each task id gets its own unique work name, e.g. id 7 gives reminder_task_7.
                WorkManager.getInstance(context).cancelUniqueWork("reminder_task_${entity.id}")
            }
        }
        reminderRefresher.enqueueSyncNow()
    }
}

/**
 * An unrecognised stored type string maps to EventKind.OTHER instead of throwing.
 */
private fun AcademicTaskEntity.toDomain(): AcademicTask = AcademicTask(
    id, title, subjectId, dueDate,
    try { EventKind.valueOf(type) } catch (e: Exception) { EventKind.OTHER },
    description, isDone, priority, examTimeMinutes
)

/**
 * Positional arguments must follow the entity constructor's order, and saveTask replaces the sync
 * UUID and update time set here.
 */
private fun AcademicTask.toEntity(): AcademicTaskEntity = AcademicTaskEntity(
    id, "", title, subjectId, dueDate, type.name, description, isDone, priority, examTimeMinutes, 0L, null
)
