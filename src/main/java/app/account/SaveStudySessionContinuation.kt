package app.account

import com.solbetro.app.data.local.entity.StudySessionEntity

// Stamps the session as deleted at the given time, writes it and queues it for sync.
suspend fun StudySessionRepository.saveStudySession(
    entity: StudySessionEntity,
    now: Long
) {
    // copy keeps syncUuid, so the pending entry below names this same row.
    val deleted = entity.copy(updatedAt = now, deletedAt = now)
    sessionDao.upsert(deleted)
    timerDao.queuePendingUpsert("study_sessions", entity.syncUuid, now)
}
