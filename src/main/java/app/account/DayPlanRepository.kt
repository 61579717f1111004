package app.account

import androidx.room.RoomSQLiteQuery
import dao.DayPlanDao
import app.data.dao.DayPlanQueryCallable
import dao.PendingOpDao
import app.database.SessionFlowWrapper
import app.sync.SyncScheduler
import app.ui.support.RoomExecutor
import app.ui.support.inTransaction
import com.solbetro.app.data.local.AppDatabase
import app.study.model.DayPlan

class DayPlanRepository(
    val dayPlanDao: DayPlanDao,
    val syncMarker: PendingOpDao,
    private val database: AppDatabase,
    private val syncManager: SyncScheduler,
) {
    /**
     * Only rows that are not soft-deleted are emitted. The flow re-queries whenever the day_plans
     * table changes.
     */
    fun observeDayPlans(): SessionFlowWrapper {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM day_plans WHERE deletedAt IS NULL", 0)
        val flow = RoomExecutor.observe(
            dayPlanDao.database,
            arrayOf("day_plans"),
            DayPlanQueryCallable(dayPlanDao, query, 0),
        )
        return SessionFlowWrapper(flow, 4)
    }

    suspend fun insertDayPlan(dayPlan: DayPlan): Long {
        // The insert and its pending upsert commit together. If either throws, neither is kept and
        // no sync is requested.
        val id = database.inTransaction {
            val newId = dayPlanDao.insert(dayPlan)
            syncMarker.queuePendingUpsert("day_plans", dayPlan.id.toString(), System.currentTimeMillis())
            newId
        }
        // A sync is requested only after the transaction has returned.
        syncManager.enqueueSyncNow()
        return id
    }

    suspend fun markDayPlanDeleted(id: Long) {
        // An unknown id returns quietly, without writing or scheduling a sync.
        val plan = dayPlanDao.getById(id) ?: return
        val nowMs = System.currentTimeMillis()
        // The same nowMs becomes both the row's deletion time and the delete op's changedAt.
        database.inTransaction {
            dayPlanDao.markDeleted(plan.id, nowMs)
            syncMarker.queueDeleteOp("day_plans", plan.syncUuid, nowMs)
        }
        syncManager.enqueueSyncNow()
    }

    suspend fun updateDayPlanStatus(id: Long, status: Int) {
        val plan = dayPlanDao.getById(id) ?: return
        val nowMs = System.currentTimeMillis()
        val updated = plan.copy(
            actualMinutes = status,
            updatedAt = nowMs,
        )
        database.inTransaction {
            dayPlanDao.update(updated)
            syncMarker.queuePendingUpsert("day_plans", plan.syncUuid, nowMs)
        }
        syncManager.enqueueSyncNow()
    }

    suspend fun updateDayPlan(dayPlan: DayPlan) {
        // A missing row returns without writing or scheduling a sync.
        val existing = dayPlanDao.getById(dayPlan.id) ?: return
        database.inTransaction {
            // The write and pending upsert inside UpdateDayPlanSync commit as one unit here.
            UpdateDayPlanSync(this@DayPlanRepository, existing, dayPlan).run()
        }
        syncManager.enqueueSyncNow()
    }
}
