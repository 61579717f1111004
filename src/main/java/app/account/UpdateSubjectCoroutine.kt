package app.account

import app.sync.enqueuePendingUpsert

/** Suspend-fun body */
class UpdateSubjectCoroutine(
    val repository: UserRepository,
    val entity: com.solbetro.app.data.local.entity.SubjectEntity,
    val domain: app.study.model.Subject,
) {
    suspend operator fun invoke() {
        // Copies the editable fields onto the stored entity, keeping its id and syncUuid. Clearing
        // deletedAt undoes an earlier deletion mark.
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
        val scheduleRepository = repository.scheduleRepository
        // Mode 1 updates the entity
        S0.K_2.Z(
            scheduleRepository.database,
            app.data.dao.SubjectWriteCallable(scheduleRepository, updated, 1),
        )
        // Queued under the stored entity's syncUuid, not a new one.
        enqueuePendingUpsert(repository.pendingOps, "subjects", entity.syncUuid, System.currentTimeMillis())
    }
}
