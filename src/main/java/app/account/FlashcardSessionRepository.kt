package app.account

import androidx.room.withTransaction
import dao.FlashcardReviewSessionDao
import dao.PendingOpDao
import app.study.model.FlashcardReviewSession
import app.study.model.toModel
import app.sync.SyncScheduler
import app.sync.SyncTable
import com.solbetro.app.data.local.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FlashcardSessionRepository(
    private val reviewDao: FlashcardReviewSessionDao,
    private val syncDao: PendingOpDao,
    private val database: AppDatabase,
    private val sync: SyncScheduler
) {
    fun observeSessions(): Flow<List<FlashcardReviewSession>> =
        reviewDao.observeSessions().map { rows -> rows.map { it.toModel() } }

    suspend fun insertSession(session: FlashcardReviewSession): Long {
        // The row and its sync mark are written in one transaction, so neither exists without the
        // other if a step throws.
        val id = database.withTransaction {
            // Clearing the id makes the database assign a new one rather than overwrite an
            // existing session.
            val generatedId = reviewDao.upsertSession(session.copy(id = 0))
            val saved = session.copy(id = generatedId)
            syncDao.touch(SyncTable.FLASHCARD_REVIEW_SESSIONS, saved.syncUuid, System.currentTimeMillis())
            generatedId
        }
        // Sync is requested only after the commit, so it sees the new row.
        sync.enqueueSyncNow()
        return id
    }
}
