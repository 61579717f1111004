/*
 * Exposes day notes as domain models and runs note writes inside a database transaction. It
 * requests an immediate sync after each committed change.
 */
package app.account

import androidx.room.withTransaction
import dao.PendingOpDao
import dao.DayNoteDao
import app.study.model.DayNote
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PlannerRepository @Inject constructor(
    val dayNoteDao: DayNoteDao,
    val syncDao: PendingOpDao,
    val database: AppDatabase,
    val changeNotifier: SyncScheduler,
) {
    /**
     * Each emission maps entities to DayNote and keeps only the date, content and update time.
     */
    fun observeNotes(): Flow<List<DayNote>> = dayNoteDao.observeDayNotes().map { list ->
        list.map { DayNote(date = it.date, content = it.content, updatedAt = it.updatedAt) }
    }

    suspend fun saveDayNote(domain: DayNote) {
        val now = System.currentTimeMillis()
        database.withTransaction(DayNoteUpsertAction(this, domain, now))
        changeNotifier.enqueueSyncNow()
    }

    suspend fun cleanupDayNote(date: Long) {
        // A missing or already deleted note returns early, with no transaction and no sync
        // request.
        val note = dayNoteDao.getByDate(date) ?: return
        if (note.deletedAt != null) {
            return
        } else {
            val now = System.currentTimeMillis()
            // dayNoteUpdater receives the repository, the date, the current time and the loaded
            // note; sync is enqueued only after the transaction returns.
            database.withTransaction { dayNoteUpdater(this, date, now, note) }
            changeNotifier.enqueueSyncNow()
            return
        }
    }
}
