package app.account

import android.os.CancellationSignal
import android.util.Log
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import dao.PendingOpDao
import dao.StudySessionDao
import app.data.dao.StudySessionQueryCallable
import app.database.SessionFlowWrapper
import app.study.model.StudySession
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.StudySessionEntity

public class StudySessionRepository(
    public val sessionDao: StudySessionDao,
    public val timerDao: PendingOpDao,
    public val database: AppDatabase,
    public val syncNotifier: SyncScheduler,
) {
    /** Observes the sessions that are not deleted, newest first. */
    public fun observeSessions(): SessionFlowWrapper {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM study_sessions WHERE deletedAt IS NULL ORDER BY startTime DESC",
            0
        )
        val tables = arrayOf("study_sessions")
        val callable = StudySessionQueryCallable(sessionDao, query, 0)
        val flow = S0.K_2.S(sessionDao.db, tables, callable)
        return SessionFlowWrapper(flow, 16)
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
        // The insert runs in one transaction with the checked subject id, and sync is only
        // scheduled after it returns.
        val id = database.withTransaction(InsertStudySessionAction(session, finalSubjectId, this, null))
        syncNotifier.enqueueSyncNow()
        return id
    }

    public suspend fun updateSession(session: StudySession) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM study_sessions WHERE id = ?", 1)
        query.bindLong(1, session.id)
        val signal = CancellationSignal()
        val callable = StudySessionQueryCallable(sessionDao, query, 3)
        // With no stored row for this id, nothing is written and no sync is scheduled.
        val existing = S0.K_2.Y(sessionDao.db, signal, callable) as StudySessionEntity? ?: return
        database.withTransaction(SaveStudySessionAction(this, existing, session, null))
        syncNotifier.enqueueSyncNow()
    }

    public suspend fun deleteSession(session: StudySession) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM study_sessions WHERE id = ?", 1)
        query.bindLong(1, session.id)
        val signal = CancellationSignal()
        val callable = StudySessionQueryCallable(sessionDao, query, 3)
        // With no stored row for this id, nothing is written and no sync is scheduled.
        val existing = S0.K_2.Y(sessionDao.db, signal, callable) as StudySessionEntity? ?: return
        // The timestamp is read once before the transaction, so the whole save uses one value.
        val tombstone = System.currentTimeMillis()
        database.withTransaction(SaveStudySessionContinuation(this, existing, tombstone, null))
        syncNotifier.enqueueSyncNow()
    }
}
