/*
 * Writes remote day notes into the day-note store, whose rows are addressed by date. run()
 * batch-loads local notes both by sync uuid and by date, then picks one match for each note. It
 * drops notes that are not newer and deletes a matched row stored under a different date. All
 * remaining notes are upserted at once.
 */
package app.sync

import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.data.remote.DayNoteDto

/** Syncs remote day notes into the local database. */
class DayNoteSyncJob(
    private val repository: SyncEngineV2,
    private val dtos: List<DayNoteDto>
) {
    suspend fun run() {
        val byRemote = repository.batchEntitiesById(
            dtos.map { it.id }
        ) { repository.dayNoteStore.dayNotesBySyncUuids(it) }
        val byDate = repository.batchMapByKey(
            dtos.map { it.date },
            { dates -> dates.mapNotNull { repository.dayNoteStore.getByDate(it) } },
            { it.date }
        )
        // Holds the dates of rows deleted during this run. A later note that matches such a row
        // treats it as gone, so the row is neither compared nor deleted a second time.
        val replacedInDatabase = mutableSetOf<Long>()
        val entities = ArrayList<DayNoteEntity>(dtos.size)

        for (dto in dtos) {
            var existing = byRemote[dto.id]
            if (existing != null && existing.date in replacedInDatabase) existing = null
            // A uuid with no usable match falls back to the row on the note's date. For example,
            // local uuid u1 on date A and remote uuid u2 on date A resolve to the same row.
            if (existing == null) {
                existing = byDate[dto.date]
                if (existing != null && existing.date in replacedInDatabase) existing = null
            }

            if (existing != null &&
                !SyncEngineV2.isRemoteNewer(existing.updatedAt, repository.getClockOffsetMs(), dto.updatedAt)) {
                continue
            }

            // A row stored under another date id is deleted before the note is written under its date.
            if (existing != null && existing.date != dto.date) {
                // Example: local u1 on date A and remote u1 on date B delete row A and record A,
                // then the note is written under B.
                repository.dayNoteStore.deleteById(existing.date)
                replacedInDatabase.add(existing.date)
            }

            entities.add(
                DayNoteEntity(
                    date = dto.date,
                    syncUuid = dto.id,
                    content = dto.content,
                    updatedAt = SyncEngineV2.parse(dto.updatedAt) ?: 0L,
                    deletedAt = SyncEngineV2.parse(dto.deletedAt)
                )
            )
        }

        if (entities.isNotEmpty()) repository.dayNoteStore.upsertAll(entities)
    }
}
