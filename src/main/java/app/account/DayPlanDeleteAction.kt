/*
 * Soft-deletes a day plan by id at the given timestamp, then queues a delete op keyed by the
 * plan's sync UUID.
 */
package app.account

import com.solbetro.app.data.local.entity.DayPlanEntity

class DayPlanDeleteAction(
    val state: DayPlanRepository,
    val plan: DayPlanEntity,
    val timestamp: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        state.dayPlanDao.markDayPlanDeleted(plan.id, timestamp)
        state.syncMarker.queueDeleteOp("day_plans", plan.syncUuid, timestamp)
    }
}
