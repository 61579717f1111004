/*
 * Maps a domain Subject to a new entity, upserts it and queues a pending upsert for subjects under
 * the entity's syncUuid, then returns the id that upsert gave back.
 */
package app.account

import java.util.UUID

class CreateSubjectCoroutine(
    val domain: app.study.model.Subject,
    val repository: UserRepository,
) {
    suspend operator fun invoke(): Long {
        // Non-positive ids become 0, so -1 and 0 both upsert with id 0. Every call draws a fresh
        // random syncUuid, which is the key queued below.
        val subjectEntity = com.solbetro.app.data.local.entity.SubjectEntity(
            id = if (domain.id > 0) domain.id else 0L,
            syncUuid = UUID.randomUUID().toString(),
            name = domain.name,
            icon = domain.icon,
            color = domain.color,
            targetHours = domain.targetHours,
            totalStudyMinutes = domain.totalStudyMinutes,
            sessionCount = domain.sessionCount,
            isActive = domain.isActive,
            createdAt = domain.createdAt,
            sortOrder = domain.sortOrder,
            updatedAt = System.currentTimeMillis(),
        )
        val id = repository.scheduleRepository.upsert(subjectEntity)
        repository.pendingOps.queuePendingUpsert("subjects", subjectEntity.syncUuid, System.currentTimeMillis())
        return id
    }
}
