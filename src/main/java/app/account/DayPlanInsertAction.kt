/*
 * Inserts a new day plan under a freshly generated sync UUID, queues it for upload, and returns
 * the row id reported by the DAO.
 */
package app.account

import app.study.model.DayPlan
import com.solbetro.app.data.local.entity.DayPlanEntity
import java.util.UUID

class DayPlanInsertAction(
    val domain: DayPlan,
    val planRepository: DayPlanRepository,
) : suspend () -> Long {
    override suspend fun invoke(): Long {
        val plan = domain
        // Any id of zero or below is passed as 0, while a positive id is kept; for example, -3
        // becomes 0 and 12 stays 12.
        val id = if (plan.id > 0) plan.id else 0L
        val entity = DayPlanEntity(
                id = id,
                syncUuid = UUID.randomUUID().toString(),
                date = plan.date,
                subjectId = plan.subjectId,
                routineId = plan.routineId,
                targetMinutes = plan.targetMinutes,
                actualMinutes = plan.actualMinutes,
                updatedAt = System.currentTimeMillis(),
                deletedAt = null,
        )
        val rowId = planRepository.dayPlanDao.insert(entity)
        planRepository.syncMarker.queuePendingUpsert("day_plans", entity.syncUuid, System.currentTimeMillis())
        return rowId
    }
}
