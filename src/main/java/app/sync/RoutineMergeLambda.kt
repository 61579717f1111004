package app.sync

import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.remote.RoutineDto

class RoutineMergeLambda(private val repository: SyncEngineV2, private val list: List<RoutineDto>) {
    suspend operator fun invoke() {
        val existingBySyncId = repository.batchEntitiesById(list.map { it.id }, { ids -> repository.routineStore.getRoutinesBySyncUuids(ids) })
        val writeList = list.mapNotNull { routine ->
            val existing = existingBySyncId[routine.id]
            val remoteStampMs = routine.updatedAt
            // The remote routine is dropped when shouldApplyRemote, using the clock offset,
            // rejects its stamp against the stored serverUpdatedAt. Unknown routines always pass.
            if (existing != null && !SyncEngineV2.shouldApplyRemote(existing.serverUpdatedAt, repository.getClockOffsetMs(), remoteStampMs)) return@mapNotNull null
            (existing ?: RoutineEntity(
                id = 0L,
                syncId = routine.id,
                name = routine.name,
                description = routine.description,
                startTime = routine.startTime,
                reminderEnabled = routine.reminderEnabled,
                createdAt = System.currentTimeMillis(),
                daysOfWeek = routine.daysOfWeek,
                isActive = routine.isActive,
                profileId = routine.profileId
            )).copy(
                name = routine.name,
                description = routine.description,
                startTime = routine.startTime,
                reminderEnabled = routine.reminderEnabled,
                daysOfWeek = routine.daysOfWeek,
                isActive = routine.isActive,
                profileId = routine.profileId,
                serverUpdatedAt = SyncEngineV2.parseTimestamp(remoteStampMs) ?: 0L,
                remoteDeletedAt = SyncEngineV2.parseTimestamp(routine.deletedAt)
            )
        }
        // Skip the store call when there is nothing to write.
        if (writeList.isNotEmpty()) repository.routineStore.writeRoutines(writeList)
    }
}
