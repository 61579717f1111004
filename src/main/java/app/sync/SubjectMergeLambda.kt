package app.sync

import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.remote.SubjectDto

class SubjectMergeLambda(private val repository: SyncEngineV2, private val list: List<SubjectDto>) {
    suspend operator fun invoke() {
        val existingBySyncId = repository.batchEntitiesById(list.map { it.id }, { ids -> repository.coreStore.getSubjectsBySyncUuids(ids) })
        val writeList = list.mapNotNull { subject ->
            val existing = existingBySyncId[subject.id]
            val remoteStampMs = subject.updatedAt
            // An existing row stays untouched when shouldApplyRemote rejects the remote stamp. New
            // subjects are always written.
            if (existing != null && !SyncEngineV2.shouldApplyRemote(existing.serverUpdatedAt, repository.getClockOffsetMs(), remoteStampMs)) return@mapNotNull null
            (existing ?: SubjectEntity(
                id = 0L,
                syncId = subject.id,
                name = subject.name,
                code = subject.code,
                credits = subject.credits,
                color = 0L,
                semester = 0,
                isArchived = subject.isArchived,
                createdAt = System.currentTimeMillis(),
                profileId = subject.profileId
            )).copy(
                name = subject.name,
                icon = subject.icon,
                code = subject.code,
                credits = subject.credits,
                color = subject.color,
                semester = subject.semester,
                isArchived = subject.isArchived,
                profileId = subject.profileId,
                serverUpdatedAt = SyncEngineV2.parseTimestamp(remoteStampMs) ?: 0L,
                remoteDeletedAt = SyncEngineV2.parseTimestamp(subject.deletedAt)
            )
        }
        // When every row is skipped, or the input is empty, no write happens.
        if (writeList.isNotEmpty()) repository.coreStore.writeSubjects(writeList)
    }
}
