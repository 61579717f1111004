/*
 * Merges a batch of remote day plans into local entities. run looks up the stored rows for all DTO
 * ids in one batched call and skips each DTO whose timestamp is not newer, after the clock offset,
 * than the local one. It builds an entity for every other DTO, reusing the existing local id or
 * using 0 for a new row, then writes all of them in one call.
 */
package app.sync

import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.remote.DayPlanDto

/** Syncs remote day plans into the local database, as AcademicTaskSync does for tasks. */
class DayPlanSync(
    private val repository: SyncEngineV2,
    private val dtos: List<DayPlanDto>,
    private val subjectIdsByRemoteId: Map<String, Long>,
    private val routineIdsByRemoteId: Map<String, Long>
) {
    suspend fun run() {
        val existingById = repository.batchEntitiesById(dtos.map { it.id }) { repository.dayPlanStore.findBySyncUuids(it) }
        val result = ArrayList<DayPlanEntity>(dtos.size)

        for (dto in dtos) {
            val existing = existingById[dto.id]
            if (existing != null &&
                !SyncEngineV2.isRemoteNewer(existing.updatedAt, repository.getClockOffsetMs(), dto.updatedAt)
            ) {
                continue
            }
            result.add(
                DayPlanEntity(
                    id = existing?.id ?: 0L,
                    syncUuid = dto.id,
                    date = dto.date,
                    subjectId = dto.subjectUuid?.let { subjectIdsByRemoteId[it] } ?: existing?.subjectId,
                    routineId = dto.routineUuid?.let { routineIdsByRemoteId[it] } ?: existing?.routineId,
                    targetMinutes = dto.targetMinutes,
                    actualMinutes = dto.actualMinutes,
                    updatedAt = SyncEngineV2.parse(dto.updatedAt) ?: 0L,
                    deletedAt = SyncEngineV2.parse(dto.deletedAt)
                )
            )
        }

        // Nothing is written when every DTO was skipped.
        if (result.isNotEmpty()) ListWriteLambda(repository)(result)
    }
}
