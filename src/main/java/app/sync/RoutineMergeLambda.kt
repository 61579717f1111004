/*
 * Merges a batch of remote routines into the local routine store. It looks up the stored rows for
 * all incoming ids in one batch. Each routine that passes the stamp check becomes either a fresh
 * entity or a copy of its stored row with the remote fields laid over it. All kept entities are
 * then written in one call.
 */
package app.sync

import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.remote.RoutineDto

class RoutineMergeLambda(private val repository: SyncEngineV2, private val list: List<RoutineDto>) {
    suspend operator fun invoke() {
        // The map is keyed by sync UUID, which matches the DTO id.
        val existingBySyncId = repository.batchEntitiesById(list.map { it.id }, { ids -> repository.routineStore.getRoutinesBySyncUuids(ids) })
        val writeList = list.mapNotNull { routine ->
            val existing = existingBySyncId[routine.id]
            val remoteStampMs = routine.updatedAt
            // The remote routine is dropped when isRemoteNewer, using the clock offset,
            // rejects its stamp against the stored updatedAt. Unknown routines always pass.
            if (existing != null && !SyncEngineV2.isRemoteNewer(existing.updatedAt, repository.getClockOffsetMs(), remoteStampMs)) return@mapNotNull null
            (existing ?: RoutineEntity(
                id = 0L,
                syncUuid = routine.id,
                title = routine.title,
                icon = routine.icon,
                color = routine.color,
                isActive = routine.isActive,
                createdAt = System.currentTimeMillis(),
                sortOrder = routine.sortOrder,
                isVariable = routine.isVariable,
                defaultMinutes = routine.defaultMinutes
            )).copy(
                title = routine.title,
                icon = routine.icon,
                color = routine.color,
                isActive = routine.isActive,
                sortOrder = routine.sortOrder,
                isVariable = routine.isVariable,
                defaultMinutes = routine.defaultMinutes,
                updatedAt = SyncEngineV2.parse(remoteStampMs) ?: 0L,
                deletedAt = SyncEngineV2.parse(routine.deletedAt)
            )
        }
        if (writeList.isNotEmpty()) repository.routineStore.writeRoutines(writeList)
    }
}
