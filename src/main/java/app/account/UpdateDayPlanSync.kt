/*
 * Copies the editable fields of a domain day plan onto the stored entity while keeping its id and
 * sync UUID. It writes the entity with a fresh updatedAt and queues a "day_plans" upsert for that
 * UUID. It opens no transaction itself; updateDayPlan calls it inside one.
 */
package app.account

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
        val updated = plan.copy(
            date = dayPlan.date,
            subjectId = dayPlan.subjectId,
            routineId = dayPlan.routineId,
            targetMinutes = dayPlan.targetMinutes,
            actualMinutes = dayPlan.actualMinutes,
            updatedAt = nowMs,
        )
        dao.update(updated)
        dayPlanRepository.syncMarker.queuePendingUpsert(
            entityType = "day_plans",
            entityUuid = plan.syncUuid,
            updatedAt = System.currentTimeMillis(),
        )
    }
}
