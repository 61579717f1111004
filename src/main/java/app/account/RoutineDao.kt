package app.account

import androidx.room.withTransaction
import dao.DayPlanDao
import dao.PendingOpDao
import dao.RoutineDao as RoutineDaoImpl
import com.solbetro.app.data.local.AppDatabase
import app.study.model.Routine
import app.sync.SyncScheduler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoutineDao @Inject constructor(
    val routineDao: RoutineDaoImpl,
    val taskDao: DayPlanDao,
    val syncDao: PendingOpDao,
    val database: AppDatabase,
    val syncScheduler: SyncScheduler
) {

    fun observeRoutines(): Flow<List<Routine>> {
        // Rows with deletedAt set are left out, so soft-deleted routines never appear here; order
        // follows sortOrder.
        val flow = routineDao.observeRoutines()
        return flow.map { entities ->
            entities.map { local ->
                Routine(id = local.id, title = local.title, icon = local.icon, color = local.color, isActive = local.isActive, createdAt = local.createdAt, sortOrder = local.sortOrder, isVariable = local.isVariable, defaultMinutes = local.defaultMinutes)
            }
        }
    }

    suspend fun insertRoutine(routine: Routine): Long {
        // The routine row and its pending sync op are written inside the same block, and sync is
        // scheduled only after that block returns. A new syncUuid is made on every insert, even
        // when routine.id is positive.
        val id = database.withTransaction { CreateRoutine(routine, this).run() }
        syncScheduler.enqueueSyncNow()
        return id
    }

    suspend fun updateRoutine(routine: Routine) {
        // An unknown id returns here, so nothing is written and no sync is scheduled.
        val existing = routineDao.getRoutineById(routine.id) ?: return
        database.withTransaction { UpdateRoutine(this, existing, routine).run() }
        syncScheduler.enqueueSyncNow()
    }

    suspend fun softDeleteRoutine(routineId: Long) {
        // An unknown id returns without deleting anything or scheduling sync.
        val existing = routineDao.getRoutineById(routineId) ?: return
        val now = System.currentTimeMillis()
        // Linked day plans, the routine and their DELETE ops all share one now, so their
        // timestamps match.
        database.withTransaction { DeleteRoutineCascade(this, routineId, now, existing).run() }
        syncScheduler.enqueueSyncNow()
    }
}
