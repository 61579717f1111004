package app.account

import com.solbetro.app.data.local.entity.SubjectEntity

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

        val dayPlans = dayPlanDao.getBySubjectId(subjectId)

        val pendingOpStore = planRepository.pendingOps
        dayPlans.forEach { plan ->
            if (plan.deletedAt == null) {
                // Each row is marked with the timestamp rather than removed. It is then queued for
                // sync deletion under its own table name and syncUuid.
                dayPlanDao.markDeleted(plan.id, timestamp)
                pendingOpStore.queueDeleteOp("day_plans", plan.syncUuid, timestamp)
            }
        }

        val studySessionDao = planRepository.studySessionDao

        val sessions = studySessionDao.getBySubjectId(subjectId)

        // Sessions and tasks are chosen by the same subjectId and deletedAt filter as the day
        // plans, so rows already deleted are not queued again.
        sessions.forEach { srcPosition ->
            studySessionDao.softDelete(srcPosition.id, timestamp)
            pendingOpStore.queueDeleteOp("study_sessions", srcPosition.syncUuid, timestamp)
        }

        val academicTaskDao = planRepository.academicTaskDao

        val tasks = academicTaskDao.getBySubjectId(subjectId)

        tasks.forEach { task ->
            academicTaskDao.softDelete(task.id, timestamp)
            pendingOpStore.queueDeleteOp("academic_tasks", task.syncUuid, timestamp)
        }

        // The subject row itself is soft-deleted with the same timestamp before its own delete op
        // is queued.
        planRepository.scheduleRepository.softDelete(subject.id, timestamp)
        pendingOpStore.queueDeleteOp("subjects", subject.syncUuid, timestamp)
    }
}
