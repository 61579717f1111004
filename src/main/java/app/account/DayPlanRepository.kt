/*
 * Exposes stored day plans as domain objects and applies writes to the local store. Each write
 * pairs a row change with a sync-queue entry inside one Room transaction, so both commit or roll
 * back together. After each write it asks the scheduler for an immediate sync run. Update and
 * delete look up the stored row first and silently do nothing when the id is unknown.
 */
package app.account

import androidx.room.withTransaction
import dao.DayPlanDao
import dao.PendingOpDao
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import app.study.model.DayPlan
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DayPlanRepository @Inject constructor(
    val dayPlanDao: DayPlanDao,
    val syncMarker: PendingOpDao,
    private val database: AppDatabase,
    private val syncManager: SyncScheduler,
) {
    fun observeDayPlans(): Flow<List<DayPlan>> {
        val flow = dayPlanDao.observeDayPlans()
        return flow.map { list ->
            list.map { entity -> DayPlan(entity.id, entity.date, entity.subjectId, entity.routineId, entity.targetMinutes, entity.actualMinutes) }
        }
    }

    suspend fun insertDayPlan(dayPlan: DayPlan): Long {
        // Room's transaction block has no receiver, so "this" is the repository handed to the
        // insert action; the id is returned only after the commit.
        val id = database.withTransaction { DayPlanInsertAction(dayPlan, this)() }
        syncManager.enqueueSyncNow()
        return id
    }

    suspend fun markDayPlanDeleted(id: Long) {
        val plan = dayPlanDao.getById(id) ?: return
        val nowMs = System.currentTimeMillis()
        database.withTransaction {
            dayPlanDao.markDeleted(plan.id, nowMs)
            syncMarker.queueDeleteOp("day_plans", plan.syncUuid, nowMs)
        }
        syncManager.enqueueSyncNow()
    }

    suspend fun updateDayPlanStatus(id: Long, status: Int) {
        val plan = dayPlanDao.getById(id) ?: return
        val nowMs = System.currentTimeMillis()
        // The status argument is written into actualMinutes, and only that field and updatedAt
        // change.
        val updated = plan.copy(
            actualMinutes = status,
            updatedAt = nowMs,
        )
        database.withTransaction {
            dayPlanDao.update(updated)
            syncMarker.queuePendingUpsert("day_plans", plan.syncUuid, nowMs)
        }
        syncManager.enqueueSyncNow()
    }

    suspend fun updateDayPlan(dayPlan: DayPlan) {
        val existing = dayPlanDao.getById(dayPlan.id) ?: return
        database.withTransaction {
            UpdateDayPlanSync(this@DayPlanRepository, existing, dayPlan).run()
        }
        syncManager.enqueueSyncNow()
    }
}
