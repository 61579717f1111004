/*
 * Builds a study-session entity from the domain object, inserts it and queues a pending upsert
 * under its new sync UUID. Returns the inserted row id.
 */
package app.account

import app.study.model.StudySession
import com.solbetro.app.data.local.entity.StudySessionEntity
import java.util.UUID

suspend fun insertStudySession(domain: StudySession, parentId: Long?, repository: StudySessionRepository): Long {
    // Ids of zero or below become 0.
    val localId = if (domain.id > 0) domain.id else 0L
    val now = System.currentTimeMillis()
    // The final copy overwrites subjectId with parentId, so domain.subjectId is ignored and a null
    // parentId stores a null subject.
    val entity = StudySessionEntity(
        id = localId,
        syncUuid = UUID.randomUUID().toString(),
        subjectId = domain.subjectId,
        startTime = domain.startTime,
        endTime = domain.endTime,
        durationSeconds = domain.durationSeconds,
        isCompleted = domain.isCompleted,
        isPaused = domain.isPaused,
        notes = domain.notes,
        createdAt = domain.createdAt,
        updatedAt = now,
        deletedAt = null
    ).copy(subjectId = parentId)
    val rowId = repository.sessionDao.insertSession(entity)
    repository.timerDao.queuePendingUpsert(entityType = "study_sessions", entityUuid = entity.syncUuid, updatedAt = System.currentTimeMillis())
    return rowId
}
