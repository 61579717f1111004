/*
 * Stores day plans with soft deletion through deletedAt and removes old deletions by cutoff. The
 * observed list and the per-routine and per-subject lists skip deleted plans. getById and
 * findBySyncUuids return deleted plans as well.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.DayPlanEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DayPlanDao {
    @Query("SELECT * FROM day_plans WHERE deletedAt IS NULL")
    fun observeDayPlans(): Flow<List<DayPlanEntity>>

    @Query("SELECT * FROM day_plans WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): DayPlanEntity?

    @Query("SELECT * FROM day_plans WHERE routineId = :routineId AND deletedAt IS NULL")
    suspend fun getByRoutineId(routineId: Long): List<DayPlanEntity>

    @Query("SELECT * FROM day_plans WHERE subjectId = :subjectId AND deletedAt IS NULL")
    suspend fun getBySubjectId(subjectId: Long): List<DayPlanEntity>

    @Query("SELECT * FROM day_plans WHERE syncUuid IN (:syncUuids)")
    suspend fun findBySyncUuids(syncUuids: List<String>): List<DayPlanEntity>

    /**
     * Returns the row id of the new plan.
     */
    @Insert
    suspend fun insert(plan: DayPlanEntity): Long

    @Update
    suspend fun update(plan: DayPlanEntity)

    /**
     * Inserts each plan, or replaces the existing row with the same primary key.
     */
    @Upsert
    suspend fun writeDayPlans(plans: List<DayPlanEntity>)

    @Query("UPDATE day_plans SET deletedAt = :now, updatedAt = :now WHERE id = :id")
    suspend fun markDeleted(id: Long, now: Long)

    /**
     * The deletedAt IS NULL guard keeps the first deletion time of plans that are already deleted.
     * Without it that time would move forward, and deleteOlderThan would remove those plans later.
     */
    @Query("UPDATE day_plans SET deletedAt = :now, updatedAt = :now WHERE routineId = :routineId AND deletedAt IS NULL")
    suspend fun softDeleteScheduleByRoutineId(routineId: Long, now: Long)

    /**
     * Passing null clears the recorded minutes. That plan then no longer counts in
     * getTotalRoutineSecondsToday, whose query adds only routine plans with minutes on exactly
     * that date, times 60: plans of 30 and 15 minutes give 2700.
     */
    @Query("UPDATE day_plans SET actualMinutes = :actualMinutes, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateActualMinutes(actualMinutes: Int?, updatedAt: Long, id: Long)

    @Query("DELETE FROM day_plans WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Removes only soft-deleted plans whose deletedAt is strictly before the cutoff, and returns
     * how many were removed.
     */
    @Query("DELETE FROM day_plans WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int

    /** Routine minutes recorded on the day that starts at dayStart, in seconds. */
    @Query("SELECT COALESCE(SUM(actualMinutes), 0) * 60 FROM day_plans WHERE date = :dayStart AND routineId IS NOT NULL AND actualMinutes IS NOT NULL AND deletedAt IS NULL")
    suspend fun getTotalRoutineSecondsToday(dayStart: Long): Long

    /** Target minutes of the plans on the day that starts at dayStart. */
    @Query("SELECT COALESCE(SUM(targetMinutes), 0) FROM day_plans WHERE date = :dayStart AND deletedAt IS NULL")
    suspend fun getTodayTargetMinutes(dayStart: Long): Int
}
