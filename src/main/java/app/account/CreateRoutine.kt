/*
 * Builds a new routine row from the domain model with a fresh random sync UUID and the current
 * time. It writes the row through the routine DAO, then queues a pending "routines" upsert keyed
 * by that UUID so sync can push it. It returns the id the DAO hands back.
 */
package app.account

import app.study.model.Routine
import com.solbetro.app.data.local.entity.RoutineEntity
import java.util.UUID

class CreateRoutine(
    private val domain: Routine,
    private val repository: RoutineDao,
) {
    suspend fun run(): Long {
        // Any id at or below zero, such as -3, collapses to 0.
        val id = if (domain.id > 0L) domain.id else 0L
        val entity = RoutineEntity(
            id = id,
            syncUuid = UUID.randomUUID().toString(),
            title = domain.title,
            icon = domain.icon,
            color = domain.color,
            isActive = domain.isActive,
            createdAt = domain.createdAt,
            sortOrder = domain.sortOrder,
            isVariable = domain.isVariable,
            defaultMinutes = domain.defaultMinutes,
            updatedAt = System.currentTimeMillis(),
        )
        val newId = repository.routineDao.upsert(entity)
        repository.syncDao.queuePendingUpsert(
            entityType = "routines",
            entityUuid = entity.syncUuid,
            updatedAt = System.currentTimeMillis(),
        )
        return newId
    }
}
