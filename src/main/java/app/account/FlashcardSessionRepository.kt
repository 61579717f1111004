package app.account

import androidx.room.withTransaction
import dao.FlashcardReviewSessionDao
import dao.PendingOpDao
import app.study.model.FlashcardReviewSession
import app.study.model.toModel
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FlashcardSessionRepository @Inject constructor(
    internal val reviewDao: FlashcardReviewSessionDao,
    internal val syncDao: PendingOpDao,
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
            // existing session; the row gets its sync uuid and its pending upload mark.
            insertFlashcardReviewSession(session.copy(id = 0), this)
        }
        // Sync is requested only after the commit, so it sees the new row.
        sync.enqueueSyncNow()
        return id
    }
}
