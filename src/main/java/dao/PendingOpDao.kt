/*
 * Queues sync operations. Each row carries a table name, a record id, an UPSERT or DELETE action,
 * a time and an attempt count. nextBatch reads them per table in seq order. deleteBySeqs and
 * incrementAttempts act on those seqs, and dropExpired clears ops that have used up their
 * attempts.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solbetro.app.data.local.entity.PendingOpEntity

/** The offline queue of sync operations, oldest first by seq. */
@Dao
interface PendingOpDao {
    @Insert
    suspend fun insert(op: PendingOpEntity): Long

    /**
     * Both helpers insert with an attempt count of 0 and differ only in the action string.
     */
    suspend fun queuePendingUpsert(entityType: String, entityUuid: String, updatedAt: Long) {
        insert(PendingOpEntity(0L, entityType, entityUuid, "UPSERT", updatedAt, 0))
    }

    suspend fun queueDeleteOp(endpoint: String, recordId: String, timestamp: Long) {
        insert(PendingOpEntity(0L, endpoint, recordId, "DELETE", timestamp, 0))
    }

    @Query("SELECT * FROM pending_ops ORDER BY seq ASC")
    suspend fun loadAll(): List<PendingOpEntity>

    /**
     * Ops that have reached maxAttempts are skipped here but stay in the table until dropExpired
     * removes them.
     */
    @Query("SELECT * FROM pending_ops WHERE tableName = :tableName AND attempts < :maxAttempts ORDER BY seq ASC LIMIT :limit")
    suspend fun nextBatch(tableName: String, maxAttempts: Int, limit: Int): List<PendingOpEntity>

    @Query("SELECT COUNT(*) FROM pending_ops")
    suspend fun count(): Int

    @Query("DELETE FROM pending_ops WHERE seq IN (:seqs)")
    suspend fun deleteBySeqs(seqs: List<Long>)

    @Query("UPDATE pending_ops SET attempts = attempts + 1 WHERE seq IN (:seqs)")
    suspend fun incrementAttempts(seqs: List<Long>)

    /**
     * An op is dropped only when it has reached maxAttempts and was also created before
     * createdBefore. A new op that failed stays.
     */
    @Query("DELETE FROM pending_ops WHERE tableName = :tableName AND attempts >= :maxAttempts AND createdAt < :createdBefore")
    suspend fun dropExpired(tableName: String, maxAttempts: Int, createdBefore: Long): Int

    @Query("DELETE FROM pending_ops")
    suspend fun flushPendingOps()
}
