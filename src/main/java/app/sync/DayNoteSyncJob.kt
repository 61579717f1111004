package app.sync

import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.data.remote.DayNoteDto

/** Syncs remote day notes into the local database. */
class DayNoteSyncJob(
    private val repository: SyncEngineV2,
    private val dtos: List<DayNoteDto>
) {
    suspend fun run() {
        // Both lookups are loaded once before the loop, so rows deleted inside it still appear in
        // these maps.
        val byRemote = batchEntitiesById(
            repository,
            dtos.map { it.remoteId }
        ) { repository.getDayNotesByRemoteIds(it) }
        // Keyed by local id, because a day note's id is its date.
        val byDate = batchMapByKey(
            repository,
            dtos.map { it.date },
            { repository.getDayNotesByDates(it) },
            keySelector = { it.id }
        )
        val replacedInDatabase = mutableSetOf<Long>()
        val entities = ArrayList<DayNoteEntity>(dtos.size)

        for (dto in dtos) {
            var existing = byRemote[dto.remoteId]
            // A match that was already deleted earlier in this run counts as absent.
            if (existing != null && existing.id in replacedInDatabase) existing = null
            if (existing == null) {
                existing = byDate[dto.date]
                if (existing != null && existing.id in replacedInDatabase) existing = null
            }

            // Keep the local row unless the remote copy is newer once the clock offset is applied.
            if (existing != null &&
                !SyncEngineV2.isRemoteNewer(existing.updatedAt, repository.getClockOffsetMs(), dto.updatedAt)) {
                continue
            }

            // A row stored under another date id is deleted before the note is written under its date.
            if (existing != null && existing.id != dto.date) {
                repository.dayNoteDao.deleteById(existing.id)
                replacedInDatabase.add(existing.id)
            }

            entities.add(
                DayNoteEntity(
                    id = dto.date,
                    remoteId = dto.remoteId,
                    noteText = dto.noteText,
                    updatedAt = SyncEngineV2.parse(dto.updatedAt) ?: 0L,
                    deletedAt = SyncEngineV2.parse(dto.deletedAt)
                )
            )
        }

        // All changed notes are written in one call, which is skipped when nothing changed.
        if (entities.isNotEmpty()) repository.dayNoteDao.upsertAll(entities)
    }
}
