/*
 * Merges remote study sessions into the study session store and resolves each session's subject to
 * a local id. run() batch-loads local sessions by sync uuid and skips those whose remote update
 * isRemoteNewer rejects. It then builds entities that reuse the local id and upserts them in one
 * call.
 */
package app.sync

import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.remote.StudySessionDto

class StudySessionSync(
    private val repository: SyncEngineV2,
    private val dtos: List<StudySessionDto>,
    private val subjectIdsByRemoteId: Map<String, Long>
) {
    suspend fun run() {
        val existingById = repository.batchEntitiesById(
            dtos.map { it.id }
        ) { repository.studySessionStore.findBySyncUuids(it) }
        val result = ArrayList<StudySessionEntity>(dtos.size)

        for (dto in dtos) {
            val existing = existingById[dto.id]
            if (existing != null &&
                !SyncEngineV2.isRemoteNewer(
                    existing.updatedAt,
                    repository.getClockOffsetMs(),
                    dto.updatedAt
                )
            ) {
                continue
            }

            // The remote subject uuid is looked up in subjectIdsByRemoteId. When the uuid is
            // absent or unmapped, the local subjectId is kept, and a new session gets null.
            val subjectId = dto.subjectUuid?.let { subjectIdsByRemoteId[it] }
                ?: existing?.subjectId

            // createdAt keeps the local value, else
            // uses the start time, else the current time.
            result.add(
                StudySessionEntity(
                    id = existing?.id ?: 0L,
                    syncUuid = dto.id,
                    subjectId = subjectId,
                    startTime = SyncEngineV2.parse(dto.startTime) ?: System.currentTimeMillis(),
                    endTime = dto.endTime?.let { SyncEngineV2.parse(it) },
                    durationSeconds = dto.durationSeconds,
                    isCompleted = dto.isCompleted,
                    isPaused = dto.isPaused,
                    notes = dto.notes,
                    createdAt = existing?.createdAt
                        ?: SyncEngineV2.parse(dto.startTime) ?: System.currentTimeMillis(),
                    updatedAt = SyncEngineV2.parse(dto.updatedAt) ?: 0L,
                    deletedAt = SyncEngineV2.parse(dto.deletedAt)
                )
            )
        }

        // Nothing is written when every session was skipped or the list was empty.
        if (result.isNotEmpty()) {
            repository.studySessionStore.upsertAll(result)
        }
    }
}
