package app.account

import androidx.room.RoomSQLiteQuery
import app.common.CancellationSignals
import app.data.dao.DayPlanQueryCallable
import app.data.dao.RoutineWriter
import app.data.dao.TimestampUpdater
import app.ui.support.RoomExecutor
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
        val dayPlanDao = routineDao.dayPlanDao
        val syncQueue = routineDao.syncDao

        // Only plans not yet soft-deleted are selected, so plans that are already deleted keep
        // their original deletion time and get no second delete op.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM day_plans WHERE routineId = ? AND deletedAt IS NULL", 1)
        // Binds the routine id to the first argument and creates the query's cancellation signal.
        val signal = CancellationSignals.forQuery(query, 1, routineId)
        val plans: List<DayPlanEntity> = RoomExecutor.query(
            dayPlanDao.database,
            signal,
            DayPlanQueryCallable(dayPlanDao, query, 6),
        )

        for (plan in plans) {
            if (plan.deletedAt != null) continue
            RoomExecutor.execute(
                dayPlanDao.database,
                TimestampUpdater(
                    dao = dayPlanDao,
                    deletedAt = deletedAt,
                    id = plan.id,
                    action = 2,
                ),
            )
            // The op is keyed by the plan's syncUuid, not its local id. Its changedAt equals the
            // deletedAt written locally.
            syncQueue.queueDeleteOp(
                entityType = "day_plans",
                entityId = plan.syncUuid,
                changedAt = deletedAt,
            )
        }

        // updatedAt and deletedAt both take the same deletedAt used for every plan, so the whole
        // cascade shares one timestamp.
        val deletedRoutine = routine.copy(updatedAt = deletedAt, deletedAt = deletedAt)
        RoomExecutor.execute(
            routineDao.routineDao.database,
            RoutineWriter(
                routineDao.routineDao,
                deletedRoutine,
                1,
            ),
        )
        syncQueue.queueDeleteOp(
            entityType = "routines",
            entityId = routine.syncUuid,
            changedAt = deletedAt,
        )
    }
}
