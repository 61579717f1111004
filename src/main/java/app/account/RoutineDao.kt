package app.account

import com.solbetro.app.common.CancellationSignals
import dao.DayPlanDao
import dao.PendingOpDao
import dao.RoutineDao as RoutineDaoImpl
import app.data.dao.RoutineListLoader
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.PendingOpEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import app.study.model.Routine
import com.solbetro.app.sync.SyncOperationType
import app.sync.SyncScheduler
import app.sync.SyncTable
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoutineDao(
    val routineDao: RoutineDaoImpl,
    val taskDao: DayPlanDao,
    val syncDao: PendingOpDao,
    val database: AppDatabase,
    val syncScheduler: SyncScheduler
) {

    fun observeRoutines(): Flow<List<Routine>> {
        // Rows with deletedAt set are left out, so soft-deleted routines never appear here; order
        // follows sortOrder.
        val query = a2.w_2.a("SELECT * FROM routines WHERE deletedAt IS NULL ORDER BY sortOrder ASC", 0)
        val flow = S0.K_2.S(routineDao.db, arrayOf("routines"), RoutineListLoader(routineDao, query, 0))
        return flow.map { entities -> (entities as List<RoutineEntity>).map { it.toDomain() } }
    }

    suspend fun insertRoutine(routine: Routine): Long {
        // The routine row and its pending sync op are written inside the same block, and sync is
        // scheduled only after that block returns.
        val id = S0.d_2.t0(database) {
            val now = System.currentTimeMillis()
            // A new syncUuid is made on every insert, even when routine.id is positive.
            val syncUuid = UUID.randomUUID().toString()
            val routineId = routineDao.upsert(
                RoutineEntity(
                    id = if (routine.id > 0L) routine.id else 0L,
                    syncUuid = syncUuid,
                    name = routine.name,
                    category = routine.category.name,
                    startTime = routine.startTime,
                    endTime = routine.endTime,
                    daysOfWeek = routine.daysOfWeek,
                    sortOrder = routine.sortOrder,
                    updatedAt = now,
                    deletedAt = null
                )
            )
            // The pending op is keyed by syncUuid, not the local id, and starts with retryCount 0
            // and no lastError.
            syncDao.upsertPending(
                PendingOpEntity(
                    entityType = SyncTable.ROUTINES,
                    entityUuid = syncUuid,
                    opType = SyncOperationType.UPSERT,
                    updatedAt = now,
                    retryCount = 0,
                    lastError = null
                )
            )
            routineId
        }
        syncScheduler.enqueueSyncNow()
        return id
    }

    suspend fun updateRoutine(routine: Routine) {
        val query = a2.w_2.a("SELECT * FROM routines WHERE id = ? LIMIT 1", 1)
        val signal = CancellationSignals.bindLong(query, 1, routine.id)
        // An unknown id returns here, so nothing is written and no sync is scheduled.
        val existing = S0.K_2.Y(routineDao.db, signal, RoutineListLoader(routineDao, query, 3)) as RoutineEntity?
            ?: return
        S0.d_2.t0(database) {
            val now = System.currentTimeMillis()
            routineDao.upsert(
                RoutineEntity(
                    id = existing.id,
                    syncUuid = existing.syncUuid,
                    name = routine.name,
                    category = routine.category.name,
                    startTime = routine.startTime,
                    endTime = routine.endTime,
                    daysOfWeek = routine.daysOfWeek,
                    sortOrder = routine.sortOrder,
                    updatedAt = now,
                    deletedAt = existing.deletedAt
                )
            )
            syncDao.upsertPending(
                PendingOpEntity(
                    entityType = SyncTable.ROUTINES,
                    entityUuid = existing.syncUuid,
                    opType = SyncOperationType.UPSERT,
                    updatedAt = now,
                    retryCount = 0,
                    lastError = null
                )
            )
        }
        syncScheduler.enqueueSyncNow()
    }

    suspend fun softDeleteRoutine(routineId: Long) {
        val query = a2.w_2.a("SELECT * FROM routines WHERE id = ? LIMIT 1", 1)
        val signal = CancellationSignals.bindLong(query, 1, routineId)
        // An unknown id returns without deleting anything or scheduling sync.
        val existing = S0.K_2.Y(routineDao.db, signal, RoutineListLoader(routineDao, query, 3)) as RoutineEntity?
            ?: return
        val now = System.currentTimeMillis()
        S0.d_2.t0(database) {
            // Linked schedule rows, the routine and the DELETE op all share one now, so their
            // timestamps match.
            taskDao.softDeleteScheduleByRoutineId(routineId, now)
            routineDao.softDeleteRoutine(routineId, now)
            syncDao.upsertPending(
                PendingOpEntity(
                    entityType = SyncTable.ROUTINES,
                    entityUuid = existing.syncUuid,
                    opType = SyncOperationType.DELETE,
                    updatedAt = now,
                    retryCount = 0,
                    lastError = null
                )
            )
        }
        syncScheduler.enqueueSyncNow()
    }
}
