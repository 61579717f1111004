/*
 * Writes an edited study session over its stored row, then queues that row for upload. Both DAOs
 * are reached through the repository it is given, and it must be invoked from a coroutine.
 */
package app.account

import app.study.model.StudySession
import app.sync.SyncTable
import com.solbetro.app.data.local.entity.StudySessionEntity

class SaveStudySessionAction(
    private val repository: StudySessionRepository,
    private val existing: StudySessionEntity,
    private val session: StudySession
) {
    /**
     * Only the editable fields are copied, so the row keeps its id and sync uuid. Setting
     * deletedAt to null brings back a soft-deleted row.
     */
    suspend operator fun invoke() {
        repository.sessionDao.upsert(
            existing.copy(
                subjectId = session.subjectId,
                startTime = session.startTime,
                endTime = session.endTime,
                durationSeconds = session.durationSeconds,
                isCompleted = session.isCompleted,
                isPaused = session.isPaused,
                notes = session.notes,
                updatedAt = System.currentTimeMillis(),
                deletedAt = null
            )
        )
        // The pending upsert uses the unchanged sync uuid, so it names the same row that was just
        // written.
        repository.timerDao.queuePendingUpsert(SyncTable.STUDY_SESSIONS.value, existing.syncUuid, System.currentTimeMillis())
    }
}
