/*
 * Maps stored subject rows to Subject models and runs each subject write as a job object inside a
 * Room transaction on AppDatabase. The sync is requested only after the transaction block returns.
 * An exception inside the transaction therefore skips it. Update and delete first read the stored
 * row and return quietly when the id has none.
 */
package app.account

import androidx.room.withTransaction
import app.data.dao.AcademicTaskDao
import app.study.model.Subject
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import dao.DayPlanDao
import dao.PendingOpDao
import dao.StudySessionDao
import dao.SubjectDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The subjects repository: each write runs its job class in one transaction, then asks for a sync. */
class UserRepository @Inject constructor(
    val scheduleRepository: SubjectDao,
    val pendingOps: PendingOpDao,
    val dayPlanDao: DayPlanDao,
    val studySessionDao: StudySessionDao,
    val academicTaskDao: AcademicTaskDao,
    private val database: AppDatabase,
    private val syncScheduler: SyncScheduler,
) {
    /**
     * Each row is copied field by field, so a field added to Subject needs a line here as well.
     */
    fun observeSubjects(): Flow<List<Subject>> = scheduleRepository.observeAll().map { list ->
        list.map { local ->
            Subject(
                id = local.id,
                name = local.name,
                icon = local.icon,
                color = local.color,
                targetHours = local.targetHours,
                totalStudyMinutes = local.totalStudyMinutes,
                sessionCount = local.sessionCount,
                isActive = local.isActive,
                createdAt = local.createdAt,
                sortOrder = local.sortOrder
            )
        }
    }

    suspend fun insertSubject(subject: Subject): Long {
        // The job's result is the new row id that this method returns.
        val id = database.withTransaction { CreateSubjectCoroutine(subject, this)() }
        syncScheduler.enqueueSyncNow()
        return id
    }

    suspend fun updateSubject(subject: Subject) {
        // Reading before the transaction lets an unknown id end the call without a transaction or
        // a sync.
        val existing = scheduleRepository.getSubjectById(subject.id) ?: return
        database.withTransaction { UpdateSubjectCoroutine(this, existing, subject)() }
        syncScheduler.enqueueSyncNow()
    }

    suspend fun deleteSubject(subjectId: Long) {
        val existing = scheduleRepository.getSubjectById(subjectId) ?: return
        // The deletion time is taken once here and handed to the job together with the row read
        // before the transaction.
        database.withTransaction { SubjectDeletionJob(this, subjectId, System.currentTimeMillis(), existing)() }
        syncScheduler.enqueueSyncNow()
    }
}
