/*
 * Writes a domain Subject's editable fields onto an existing entity and queues a pending subjects
 * upsert under the entity's existing syncUuid, so the queued entry matches the stored row.
 */
package app.account

/** Suspend-fun body */
class UpdateSubjectCoroutine(
    val repository: UserRepository,
    val entity: com.solbetro.app.data.local.entity.SubjectEntity,
    val domain: app.study.model.Subject,
) {
    suspend operator fun invoke() {
        // id, syncUuid and createdAt are kept from entity, and deletedAt is cleared, so a subject
        // that carried a deletion time is stored as not deleted.
        val updated = entity.copy(
            name = domain.name,
            icon = domain.icon,
            color = domain.color,
            targetHours = domain.targetHours,
            totalStudyMinutes = domain.totalStudyMinutes,
            sessionCount = domain.sessionCount,
            isActive = domain.isActive,
            sortOrder = domain.sortOrder,
            updatedAt = System.currentTimeMillis(),
            deletedAt = null,
        )
        repository.scheduleRepository.upsert(updated)
        repository.pendingOps.queuePendingUpsert("subjects", entity.syncUuid, System.currentTimeMillis())
    }
}
