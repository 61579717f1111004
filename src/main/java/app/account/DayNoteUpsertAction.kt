/*
 * Writes a day note inside the caller's transaction and queues the note's sync UUID for upload. It
 * creates a new row when none exists for the date, revives a soft-deleted row, or updates a live
 * one. PlannerRepository.saveDayNote runs it through withTransaction.
 */
package app.account

import app.study.model.DayNote
import com.solbetro.app.data.local.entity.DayNoteEntity
import java.util.UUID

class DayNoteUpsertAction(
    val state: PlannerRepository,
    val domain: DayNote,
    val date: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val plannerRepository = state
        val existing = plannerRepository.dayNoteDao.getByDate(domain.date)
        // A revived or updated row keeps its existing syncUuid, so the queued op refers to the
        // same record; only a newly created row gets a fresh UUID.
        val note =
                if (existing == null) {
                    DayNoteEntity(
                            date = domain.date,
                            syncUuid = UUID.randomUUID().toString(),
                            content = domain.content,
                            updatedAt = System.currentTimeMillis(),
                            deletedAt = null,
                    )
                } else if (existing.deletedAt != null) {
                    existing.copy(
                            content = domain.content,
                            updatedAt = date,
                            deletedAt = null,
                    )
                } else {
                    existing.copy(
                            content = domain.content,
                            updatedAt = date,
                    )
                }
        plannerRepository.dayNoteDao.upsertAll(listOf(note))
        plannerRepository.syncDao.queuePendingUpsert("day_notes", note.syncUuid, date)
    }
}
