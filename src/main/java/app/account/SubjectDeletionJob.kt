package app.account

import androidx.room.RoomSQLiteQuery
import com.solbetro.app.common.CancellationSignals
import com.solbetro.app.data.cleanup.SubjectCleanup
import app.data.dao.AcademicTaskCallable
import app.data.dao.DayPlanQueryCallable
import app.data.dao.StudySessionQueryCallable
import app.data.dao.TimestampUpdater
import com.solbetro.app.data.local.entity.SubjectEntity
import app.sync.SyncTable
import com.solbetro.app.ui.support.DatabaseCalls

// Soft-deletes a subject with its day plans, study sessions and academic tasks, queueing a sync delete for each row.
class SubjectDeletionJob(
    val planRepository: UserRepository,
    val subjectId: Long,
    val timestamp: Long,
    val subject: SubjectEntity
) : suspend () -> Unit {
    /**
     * Every row gets the same timestamp, so all delete ops queued for this subject carry the same
     * time. Child rows are handled first, and the subject's own op is queued last.
     */
    override suspend fun invoke() {
        val dayPlanDao = planRepository.dayPlanDao

        val dayPlanQuery = RoomSQLiteQuery.acquire("SELECT * FROM day_plans WHERE subjectId = ? AND deletedAt IS NULL", 1)

        val dayPlans = DatabaseCalls.executeQuery(
            database = dayPlanDao.database,
            cancellationSignal = CancellationSignals.fromCursor(dayPlanQuery, 1, subjectId),
            callable = DayPlanQueryCallable(
                dao = dayPlanDao,
                value = dayPlanQuery,
                flag = 0x5
            )
        )

        val pendingOpStore = planRepository.pendingOpStore
        dayPlans.forEach { plan ->
            if (plan.deletedAt == null) {
                // Each row is marked with the timestamp rather than removed. It is then queued for
                // sync deletion under its own table name and syncUuid.
                DatabaseCalls.execute(
                    database = dayPlanDao.database,
                    callable = TimestampUpdater(
                        dao = dayPlanDao,
                        timestamp = timestamp,
                        id = plan.id,
                        flag = 0x2
                    )
                )
                val string = SyncTable.SUBJECTS
                pendingOpStore.queueDeleteOp("day_plans", plan.syncUuid, timestamp)
            }
        }

        val studySessionDao = planRepository.studySessionDao

        val studySessionQuery = RoomSQLiteQuery.acquire("SELECT * FROM study_sessions WHERE subjectId = ? AND deletedAt IS NULL", 1)

        val sessions = DatabaseCalls.executeQuery(
            database = studySessionDao.database,
            cancellationSignal = CancellationSignals.fromCursor(studySessionQuery, 1, subjectId),
            callable = StudySessionQueryCallable(
                dao = studySessionDao,
                value = studySessionQuery,
                flag = 0x5
            )
        )

        // Sessions and tasks are chosen by the same subjectId and deletedAt filter as the day
        // plans, so rows already deleted are not queued again.
        sessions.forEach { srcPosition ->
            DatabaseCalls.execute(
                database = studySessionDao.database,
                callable = TimestampUpdater(
                    dao = studySessionDao,
                    timestamp = timestamp,
                    id = srcPosition.id,
                    flag = 0x3
                )
            )
            val string = SyncTable.SUBJECTS
            pendingOpStore.queueDeleteOp("study_sessions", srcPosition.syncUuid, timestamp)
        }

        val academicTaskDao = planRepository.academicTaskDao

        val academicTaskQuery = RoomSQLiteQuery.acquire("SELECT * FROM academic_tasks WHERE subjectId = ? AND deletedAt IS NULL", 1)

        val tasks = DatabaseCalls.executeQuery(
            database = academicTaskDao.database,
            cancellationSignal = CancellationSignals.fromCursor(academicTaskQuery, 1, subjectId),
            callable = AcademicTaskCallable(
                dao = academicTaskDao,
                value = academicTaskQuery,
                flag = 0x4
            )
        )

        tasks.forEach { task ->
            DatabaseCalls.execute(
                database = academicTaskDao.database,
                callable = TimestampUpdater(
                    dao = academicTaskDao,
                    timestamp = timestamp,
                    id = task.id,
                    flag = 0x0
                )
            )
            val string = SyncTable.SUBJECTS
            pendingOpStore.queueDeleteOp("academic_tasks", task.syncUuid, timestamp)
        }

        // The subject's schedule entries are cleared with the same timestamp before the subject's
        // own delete op is queued.
        SubjectCleanup.clearSchedule(
            scheduleDao = planRepository.scheduleRepository,
            id = subject.id,
            timestamp = timestamp
        )
        val subjectTable = SyncTable.SUBJECTS
        pendingOpStore.queueDeleteOp("subjects", subject.syncUuid, timestamp)
    }
}
