package dao

import androidx.room.Dao
import androidx.room.Insert
import com.solbetro.app.data.local.entity.PendingOpEntity

/** Marks a changed row as waiting for upload by queueing an UPSERT operation. */
@Dao
interface SyncDao {
    @Insert
    suspend fun insertPendingOp(op: PendingOpEntity): Long

    suspend fun markPending(tableName: String, entityUuid: String, createdAt: Long) {
        insertPendingOp(PendingOpEntity(0L, tableName, entityUuid, "UPSERT", createdAt, 0))
    }
}
