/*
 * Sets a day plan's actual minutes and update time through the DAO, then queues an upsert under
 * the plan's unchanged sync UUID with the same timestamp.
 */
package app.account

import com.solbetro.app.data.local.entity.DayPlanEntity

class DayPlanUpdateAction(
    val planRepository: DayPlanRepository,
    val plan: DayPlanEntity,
    val actualMinutes: Int,
    val timestamp: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val updated = plan.copy(
                        actualMinutes = actualMinutes,
                        updatedAt = timestamp,
                )
        planRepository.dayPlanDao.update(updated)
        planRepository.syncMarker.queuePendingUpsert("day_plans", plan.syncUuid, timestamp)
    }
}
