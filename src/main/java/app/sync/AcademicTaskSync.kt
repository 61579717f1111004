/*
 * Merges remote academic tasks into the local task store. run() loads the local rows that match
 * the incoming sync ids in one batch. It skips each task whose remote timestamp isRemoteNewer
 * rejects, builds an entity for each remaining task, and writes them all in one upsertAll.
 */
package app.sync

import com.solbetro.app.data.local.entity.AcademicTaskEntity
import com.solbetro.app.data.remote.AcademicTaskDto

class AcademicTaskSync(
    private val repository: SyncEngineV2,
    private val dtos: List<AcademicTaskDto>,
    private val subjectIdsByRemoteId: Map<String, Long>
) {
    suspend fun run() {
        val existingById = repository.batchEntitiesById(
            dtos.map { it.id }
        ) { repository.academicTaskStore.findBySyncUuids(it) }
        val result = ArrayList<AcademicTaskEntity>(dtos.size)

        for (dto in dtos) {
            val existing = existingById[dto.id]
            // A task with no local row is always written. A matched row is replaced only when
            // isRemoteNewer accepts the remote updatedAt against the local one and the clock
            // offset.
            if (existing != null &&
                !SyncEngineV2.isRemoteNewer(
                    existing.updatedAt,
                    repository.getClockOffsetMs(),
                    dto.updatedAt
                )
            ) {
                continue
            }

            // When the subject uuid is absent or not in the map, the local subjectId is kept, and
            // a new task gets null.
            val subjectId = dto.subjectUuid?.let { subjectIdsByRemoteId[it] }
                ?: existing?.subjectId

            result.add(
                AcademicTaskEntity(
                    id = existing?.id ?: 0L,
                    syncUuid = dto.id,
                    title = dto.title,
                    subjectId = subjectId,
                    dueDate = dto.dueDate,
                    type = dto.type,
                    description = dto.description,
                    isDone = dto.isDone,
                    priority = dto.priority,
                    examTimeMinutes = dto.examTimeMinutes,
                    updatedAt = SyncEngineV2.parse(dto.updatedAt) ?: 0L,
                    deletedAt = SyncEngineV2.parse(dto.deletedAt)
                )
            )
        }

        if (result.isNotEmpty()) repository.academicTaskStore.upsertAll(result)
    }
}
