package app.account

import com.solbetro.app.data.local.entity.DayNoteEntity

/**
 * Applies the DAO change for a day note and queues it for sync
 * under `day_notes`.
 */
internal suspend fun dayNoteUpdater(owner: PlannerRepository, noteId: Long, now: Long, note: DayNoteEntity) {
    // The row is kept with a delete mark. The queued op reuses the same now so both record one
    // time.
    owner.dayNoteDao.softDelete(noteId, now)
    owner.syncDao.queueDeleteOp("day_notes", note.syncUuid, now)
}
