/*
 * Connects callers to the local study-session tables. Reads come back as a Flow mapped to
 * StudySession. Each write runs inside one database transaction and then asks SyncScheduler for an
 * immediate sync. Update and delete first load the stored row and return quietly, with no write
 * and no sync, if it is absent.
 */
package app.account

import android.util.Log
import androidx.room.withTransaction
import dao.PendingOpDao
import dao.StudySessionDao
import app.study.model.StudySession
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class StudySessionRepository @Inject constructor(
    public val sessionDao: StudySessionDao,
    public val timerDao: PendingOpDao,
    public val database: AppDatabase,
    public val syncNotifier: SyncScheduler,
) {
    /** Observes the sessions that are not deleted, newest first. */
    public fun observeSessions(): Flow<List<StudySession>> {
        val flow = sessionDao.observeSessions()
        return flow.map { list ->
            list.map { StudySession(it.id, it.subjectId, it.startTime, it.endTime, it.durationSeconds, it.isCompleted, it.isPaused, it.notes, it.createdAt) }
        }
    }

    /** Returns the new row's id. */
    public suspend fun insertSession(session: StudySession): Long {
        val origSubjectId = session.subjectId
        // The subject is kept only if it is a positive id of an existing subject.
        val finalSubjectId = if (origSubjectId != null && origSubjectId > 0L && sessionDao.subjectExists(origSubjectId)) {
            origSubjectId
        } else {
            null
        }
        Log.d(
            "TimerServiceFix",
            "Repo.insertSession: id=${session.id} origSubject=${session.subjectId} finalSubject=$finalSubjectId"
        )
        // The sync is requested only after the transaction returns, so a failing insert throws
        // before any sync is scheduled.
        val id = database.withTransaction { insertStudySession(session, finalSubjectId, this) }
        syncNotifier.enqueueSyncNow()
        return id
    }

    public suspend fun updateSession(session: StudySession) {
        val existing = sessionDao.getSessionById(session.id) ?: return
        // The action gets both the stored row and the incoming session, and it is invoked at once
        // inside the transaction.
        database.withTransaction { SaveStudySessionAction(this, existing, session)() }
        syncNotifier.enqueueSyncNow()
    }

    public suspend fun deleteSession(session: StudySession) {
        val existing = sessionDao.getSessionById(session.id) ?: return
        // The current wall-clock time in milliseconds is passed with the stored row to
        // saveStudySession as the deletion time.
        val tombstone = System.currentTimeMillis()
        database.withTransaction { saveStudySession(existing, tombstone) }
        syncNotifier.enqueueSyncNow()
    }
}
