/*
 * Merges the user-editable fields of the domain routine into the stored entity, leaving id, sync
 * UUID and createdAt untouched. It upserts the result with a new updatedAt and queues a "routines"
 * upsert under the existing UUID. This class opens no transaction itself.
 */
package app.account

import app.study.model.Routine
import com.solbetro.app.data.local.entity.RoutineEntity

class UpdateRoutine(
    private val repository: RoutineDao,
    private val routine: RoutineEntity,
    private val domain: Routine,
) {
    suspend fun run() {
        val dao = repository.routineDao
        val nowMs = System.currentTimeMillis()
        val updated = routine.copy(
            title = domain.title,
            icon = domain.icon,
            color = domain.color,
            isActive = domain.isActive,
            sortOrder = domain.sortOrder,
            isVariable = domain.isVariable,
            defaultMinutes = domain.defaultMinutes,
            updatedAt = nowMs,
        )
        dao.upsert(updated)
        repository.syncDao.queuePendingUpsert(
            entityType = "routines",
            entityUuid = routine.syncUuid,
            updatedAt = System.currentTimeMillis(),
        )
    }
}
