package app.account

import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.RoutineEntity

/**
 * Deleting a routine should never hard-delete its tasks.
 * Soft-delete the routine and any day plans under that routine that are not yet deleted,
 * queueing a delete op for each of them.
 */
internal class DeleteRoutineCascade(
    private val routineDao: RoutineDao,
    private val routineId: Long,
    private val deletedAt: Long,
    private val routine: RoutineEntity,
) {
    /**
     * The plans are handled before the routine, so each plan's delete op is queued ahead of the
     * routine's. An empty result soft-deletes only the routine.
     */
    suspend fun run() {
        val dayPlanDao = routineDao.taskDao
        val syncQueue = routineDao.syncDao

        // Only plans not yet soft-deleted are selected, so plans that are already deleted keep
        // their original deletion time and get no second delete op.
        val plans: List<DayPlanEntity> = dayPlanDao.getByRoutineId(routineId)

        for (plan in plans) {
            if (plan.deletedAt != null) continue
            dayPlanDao.markDeleted(plan.id, deletedAt)
            // The op is keyed by the plan's syncUuid, not its local id. Its changedAt equals the
            // deletedAt written locally.
            syncQueue.queueDeleteOp(
                endpoint = "day_plans",
                recordId = plan.syncUuid,
                timestamp = deletedAt,
            )
        }

        // updatedAt and deletedAt both take the same deletedAt used for every plan, so the whole
        // cascade shares one timestamp.
        val deletedRoutine = routine.copy(updatedAt = deletedAt, deletedAt = deletedAt)
        routineDao.routineDao.upsert(deletedRoutine)
        syncQueue.queueDeleteOp(
            endpoint = "routines",
            recordId = routine.syncUuid,
            timestamp = deletedAt,
        )
    }
}
