package app.account

import app.data.dao.DayPlanWriteCallable
import app.ui.support.RoomExecutor
import com.solbetro.app.data.local.entity.DayPlanEntity
import app.study.model.DayPlan

class UpdateDayPlanSync(
    private val dayPlanRepository: DayPlanRepository,
    private val plan: DayPlanEntity,
    private val dayPlan: DayPlan,
) {
    suspend fun run() {
        val dao = dayPlanRepository.dayPlanDao
        val nowMs = System.currentTimeMillis()
        // Fields not set here, such as id and syncUuid, keep the stored row's values. Only these
        // five come from dayPlan.
        val updated = plan.copy(
            date = dayPlan.date,
            subjectId = dayPlan.subjectId,
            routineId = dayPlan.routineId,
            targetMinutes = dayPlan.targetMinutes,
            actualMinutes = dayPlan.actualMinutes,
            updatedAt = nowMs,
        )
        RoomExecutor.execute(
            dao.database,
            DayPlanWriteCallable(
                dao,
                updated,
                0,
            ),
        )
        // The clock is read again, so changedAt can be slightly later than the row's updatedAt.
        dayPlanRepository.syncMarker.queuePendingUpsert(
            sheetName = "day_plans",
            entityId = plan.syncUuid,
            changedAt = System.currentTimeMillis(),
        )
    }
}
