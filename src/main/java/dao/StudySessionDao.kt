/*
 * Reads and writes study sessions with soft deletion and computes totals as Flows: seconds within
 * a time range, the lifetime total that also adds flashcard review time, totals per hour of day
 * for study and review sessions, and totals per subject. Study totals count only completed
 * sessions that are not deleted. Review sessions count once they are not deleted.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import app.data.dao.HourlyStat
import app.data.dao.SubjectStatRaw
import com.solbetro.app.data.local.entity.StudySessionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Hour buckets add a fixed 12600000 ms (3.5 hours) to startTime before taking the hour of day.
 */
@Dao
interface StudySessionDao {
    @Query("SELECT * FROM study_sessions WHERE deletedAt IS NULL ORDER BY startTime DESC")
    fun observeSessions(): Flow<List<StudySessionEntity>>

    /**
     * from is inclusive and to is exclusive, so ranges placed back to back never count a session
     * twice.
     */
    @Query("SELECT * FROM study_sessions WHERE deletedAt IS NULL AND startTime >= :from AND startTime < :to ORDER BY startTime ASC")
    fun observeSessionsBetween(from: Long, to: Long): Flow<List<StudySessionEntity>>

    @Query("SELECT * FROM study_sessions WHERE deletedAt IS NULL")
    suspend fun getAllSessions(): List<StudySessionEntity>

    @Query("SELECT * FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL ORDER BY startTime DESC")
    suspend fun getCompletedSessions(): List<StudySessionEntity>

    /**
     * No deletedAt filter here, so a soft-deleted session is returned as well.
     */
    @Query("SELECT * FROM study_sessions WHERE id = :id")
    suspend fun getSessionById(id: Long): StudySessionEntity?

    @Query("SELECT * FROM study_sessions WHERE subjectId = :subjectId AND deletedAt IS NULL")
    suspend fun getBySubjectId(subjectId: Long): List<StudySessionEntity>

    @Query("SELECT * FROM study_sessions WHERE syncUuid IN (:syncUuids)")
    suspend fun findBySyncUuids(syncUuids: List<String>): List<StudySessionEntity>

    /**
     * Checks the subjects table from this DAO. A soft-deleted subject counts as missing.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM subjects WHERE id = :subjectId AND deletedAt IS NULL)")
    suspend fun subjectExists(subjectId: Long): Boolean

    /**
     * True when the subject has a live session with isCompleted = 0.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM study_sessions WHERE subjectId = :subjectId AND isCompleted = 0 AND deletedAt IS NULL)")
    suspend fun isSubjectInProgress(subjectId: Long): Boolean

    @Query("SELECT COUNT(*) FROM study_sessions WHERE deletedAt IS NULL")
    fun observeSessionCount(): Flow<Int>

    /**
     * Uses the same half-open range as observeSessionsBetween but counts only completed sessions.
     * A range with no sessions gives 0.
     */
    @Query("SELECT COALESCE(SUM(durationSeconds), 0) FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL AND startTime >= :from AND startTime < :to")
    fun observeTotalSeconds(from: Long, to: Long): Flow<Long>

    /**
     * Each subquery has its own COALESCE, so an empty table adds 0 and the sum is never null.
     * Because the query reads both tables, Room emits again when either table changes.
     */
    @Query(
        "\n        SELECT\n            (SELECT COALESCE(SUM(durationSeconds), 0) FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL)\n            +\n            (SELECT COALESCE(SUM(durationSeconds), 0) FROM flashcard_review_sessions WHERE deletedAt IS NULL)\n    "
    )
    fun observeTotalStudySeconds(): Flow<Long>

    /**
     * Example: a startTime of 75600000 gives (75600000 + 12600000) / 3600000 = 24 in integer
     * division, and 24 % 24 = 0, so it counts in hour 0. A startTime of 0 counts in hour 3. Hours
     * with no sessions get no row.
     */
    @Query(
        "\n        SELECT\n            CAST(((startTime + 12600000) / 3600000) % 24 AS INTEGER) AS hourOfDay,\n            COALESCE(SUM(durationSeconds), 0) AS totalSeconds\n        FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL\n        GROUP BY hourOfDay ORDER BY hourOfDay\n    "
    )
    fun observeHourlyTotals(): Flow<List<HourlyStat>>

    /**
     * Buckets flashcard reviews the same way, keyed by startedAt. This list and the study list are
     * separate and can lack different hours.
     */
    @Query(
        "SELECT CAST(((startedAt + 12600000) / 3600000) % 24 AS INTEGER) AS hourOfDay, COALESCE(SUM(durationSeconds), 0) AS totalSeconds " +
            "FROM flashcard_review_sessions WHERE deletedAt IS NULL GROUP BY hourOfDay ORDER BY hourOfDay"
    )
    fun observeFlashcardHourlyTotals(): Flow<List<HourlyStat>>

    /**
     * Gives one row per subjectId, largest total first.
     */
    @Query(
        "\n        SELECT subjectId, COALESCE(SUM(durationSeconds),0) AS totalSeconds\n        FROM study_sessions WHERE isCompleted = 1 AND deletedAt IS NULL\n        GROUP BY subjectId ORDER BY totalSeconds DESC\n    "
    )
    fun observeSubjectTotals(): Flow<List<SubjectStatRaw>>

    /**
     * Unlike upsert, this call fails on an id that already exists.
     */
    @Insert
    suspend fun insertSession(session: StudySessionEntity): Long

    @Upsert
    suspend fun upsert(session: StudySessionEntity): Long

    @Upsert
    suspend fun upsertAll(sessions: List<StudySessionEntity>)

    @Query("UPDATE study_sessions SET deletedAt = :now, updatedAt = :now WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long)

    @Query("DELETE FROM study_sessions WHERE deletedAt IS NOT NULL AND deletedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long): Int
}
