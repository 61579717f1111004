package app.account

import app.data.dao.RoutineWriter
import app.study.model.Routine
import app.ui.support.RoomExecutor
import com.solbetro.app.data.local.entity.RoutineEntity

class UpdateRoutine(
    private val repository: RoutineDao,
    private val routine: RoutineEntity,
    private val domain: Routine,
) {
    suspend fun run() {
        val dao = repository.routineDao
        val nowMs = System.currentTimeMillis()
        // id, syncUuid and createdAt are kept from the stored routine. Only these fields come from
        // domain.
        val updated = routine.copy(
            title = domain.title,
            icon = domain.icon,
            color = domain.color,
            isActive = domain.isActive,
            sortOrder = domain.sortOrder,
            isVariable = domain.isVariable,
            defaultMinutes = domain.defaultMinutes,
            updatedAt = nowMs,
        )
        RoomExecutor.execute(
            dao.database,
            RoutineWriter(
                dao,
                updated,
                1,
            ),
        )
        // changedAt reads the clock again, so it may trail updatedAt by a few milliseconds.
        repository.syncDao.queuePendingUpsert(
            sheetName = "routines",
            entityId = routine.syncUuid,
            changedAt = System.currentTimeMillis(),
        )
    }
}
