package app.account

import androidx.room.withTransaction
import dao.PendingOpDao
import dao.DayNoteDao
import app.study.model.DayNote
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase

class PlannerRepository(
    val dayNoteDao: DayNoteDao,
    val syncDao: PendingOpDao,
    val database: AppDatabase,
    val changeNotifier: SyncScheduler,
) {
    suspend fun saveDayNote(domain: DayNote) {
        val now = System.currentTimeMillis()
        database.withTransaction(DayNoteUpsertAction(this, domain, now))
        // Sync is enqueued only after the transaction returns.
        changeNotifier.enqueueSyncNow()
    }

    suspend fun cleanupDayNote(date: Long) {
        // No sync is queued for a missing or already deleted note.
        val note = dayNoteDao.getByDate(date) ?: return
        if (note.deletedAt != null) {
            return
        } else {
            val now = System.currentTimeMillis()
            database.withTransaction(DayNoteCleanupAction(this, date, now, note))
            changeNotifier.enqueueSyncNow()
            return
        }
    }
}
