/*
 * Merges a batch of remote subjects into the local core store. The stored rows for all incoming
 * ids are fetched in one batch. Remote subjects that pass the stamp check are applied over the
 * stored row, or over a new entity, and then written together.
 */
package app.sync

import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.remote.SubjectDto

class SubjectMergeLambda(private val repository: SyncEngineV2, private val list: List<SubjectDto>) {
    suspend operator fun invoke() {
        val existingBySyncId = repository.batchEntitiesById(list.map { it.id }, { ids -> repository.coreStore.subjectsByUuids(ids) })
        val writeList = list.mapNotNull { subject ->
            val existing = existingBySyncId[subject.id]
            val remoteStampMs = subject.updatedAt
            // An existing row stays untouched when isRemoteNewer rejects the remote stamp. New
            // subjects are always written.
            if (existing != null && !SyncEngineV2.isRemoteNewer(existing.updatedAt, repository.getClockOffsetMs(), remoteStampMs)) return@mapNotNull null
            (existing ?: SubjectEntity(
                id = 0L,
                syncUuid = subject.id,
                name = subject.name,
                color = 0L,
                targetHours = subject.targetHours,
                totalStudyMinutes = 0L,
                sessionCount = 0,
                isActive = subject.isActive,
                createdAt = System.currentTimeMillis(),
                sortOrder = subject.sortOrder
            )).copy(
                name = subject.name,
                icon = subject.icon,
                color = subject.color,
                targetHours = subject.targetHours,
                isActive = subject.isActive,
                sortOrder = subject.sortOrder,
                updatedAt = SyncEngineV2.parse(remoteStampMs) ?: 0L,
                deletedAt = SyncEngineV2.parse(subject.deletedAt)
            )
        }
        if (writeList.isNotEmpty()) repository.coreStore.writeSubjects(writeList)
    }
}
