/*
 * Drives the subjects-and-routines view model through its job functions over real repositories on
 * an in-memory database, then inspects stored rows and the pending sync operations. Fixed routines
 * are expanded into a year of daily plans, so deleting, toggling or re-timing a routine is checked
 * against those plans. Preset import and the subject lifecycle are covered as well, including
 * deletes that cascade to plans and queue DELETE operations.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.DayPlanRepository
import app.account.RoutineDao
import app.account.UserRepository
import app.billing.RoutineTemplate
import app.presentation.jobs.DoneResult
import app.presentation.jobs.SubjectRoutineTask
import app.presentation.jobs.generateSubjectNotes
import app.presentation.jobs.saveGeneratedNote
import app.presentation.jobs.syncRoutine
import app.presentation.jobs.toggleRoutine
import app.session.DateFormatter
import app.study.model.DayPlan
import app.sync.SyncScheduler
import com.solbetro.app.data.local.inMemoryDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The subjects-and-routines view model over its real repositories on an in-memory AppDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubjectsRoutinesViewModelTest {
    private val db = inMemoryDatabase()
    private val sync = SyncScheduler(ApplicationProvider.getApplicationContext())
    /**
     * Built once per test over the same database the assertions read.
     */
    private val vm = SubjectsRoutinesViewModel(
        UserRepository(db.subjectDao(), db.pendingOpDao(), db.dayPlanDao(), db.studySessionDao(), db.academicTaskDao(), db, sync),
        RoutineDao(db.routineDao(), db.dayPlanDao(), db.pendingOpDao(), db, sync),
        DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync),
    )

    @After fun close() = db.close()

    /**
     * single() throws unless exactly one stored routine has the title, which also catches
     * duplicates.
     */
    private suspend fun routine(title: String) = vm.routineRepository.observeRoutines().first().single { it.title == title }

    @Test
    fun fixedRoutine_isCopiedIntoTheNext365Days_variableOneIsNot() = runBlocking {
        // Stored with false as its last argument, which yields a year of plans.
        vm.syncRoutine("ورزش", "🏃", 1L, 30, false)
        // Stored with true as its last argument; its 45 minutes are not kept as the default.
        vm.syncRoutine("گوشی", "📱", 2L, 45, true)

        val fixed = routine("ورزش")
        val plans = db.dayPlanDao().getByRoutineId(fixed.id).sortedBy { it.date }
        // One plan per day for 365 days starting today, none tied to a subject.
        assertEquals(365, plans.size)
        assertTrue(plans.all { it.targetMinutes == 30 && it.subjectId == null })
        assertEquals(DateFormatter.todayMillis(), plans.first().date)
        // The first and last plans lie 364 days apart.
        assertEquals(364 * 86_400_000L, plans.last().date - plans.first().date)
        val variable = routine("گوشی")
        assertEquals(0, variable.defaultMinutes)
        assertTrue(db.dayPlanDao().getByRoutineId(variable.id).isEmpty())
        // Each plan and each routine queues one upsert under its own syncUuid.
        assertEquals(365 + 2, db.pendingOpDao().loadAll().count { it.opType == "UPSERT" })
    }

    @Test
    fun deletingARoutine_softDeletesItAndItsPlans_withOneDeleteOpEach() = runBlocking {
        vm.syncRoutine("مسواک", "🦷", 1L, 5, false)
        val r = routine("مسواک")
        val planUuids = db.dayPlanDao().getByRoutineId(r.id).map { it.syncUuid }.toSet()

        // Running the task deletes the routine and its plans.
        SubjectRoutineTask(r, vm).run()

        assertTrue(vm.routineRepository.observeRoutines().first().isEmpty())
        assertTrue(db.dayPlanDao().getByRoutineId(r.id).isEmpty())
        val stored = db.routineDao().getRoutineById(r.id)!!
        // The soft delete stamps deletedAt and updatedAt with the same instant.
        assertEquals(stored.deletedAt, stored.updatedAt)
        val deletes = db.pendingOpDao().loadAll().filter { it.opType == "DELETE" }
        // One DELETE per plan, matched by sync uuid.
        assertEquals(planUuids, deletes.filter { it.tableName == "day_plans" }.map { it.entityUuid }.toSet())
        assertEquals(listOf(stored.syncUuid), deletes.filter { it.tableName == "routines" }.map { it.entityUuid })
        // Every DELETE op carries the deletion instant.
        assertTrue(deletes.all { it.createdAt == stored.deletedAt })
    }

    @Test
    fun togglingARoutineOff_dropsItsPlansFromToday() = runBlocking {
        vm.syncRoutine("شام", "🍽️", 1L, 30, false)
        val id = routine("شام").id
        // A plan for yesterday, inserted by hand, lies before today.
        vm.dayPlanRepository.insertDayPlan(DayPlan(date = DateFormatter.todayMillis() - 86_400_000L, subjectId = null, routineId = id, targetMinutes = 30))
        toggleRoutine(routine("شام"), vm)

        assertEquals(false, routine("شام").isActive)
        // Only the past plan survives; plans from today onward were removed.
        assertEquals(listOf(DateFormatter.todayMillis() - 86_400_000L), db.dayPlanDao().getByRoutineId(id).map { it.date })
    }

    @Test
    fun changingMinutes_rewritesTheComingPlans_withoutDuplicatingDays() = runBlocking {
        vm.syncRoutine("ناهار", "🍽️", 1L, 30, false)
        val id = routine("ناهار").id
        // Rewrites the minutes on the routine's existing plans.
        vm.updateExistingPlansMinutes(id, 45)

        val plans = db.dayPlanDao().getByRoutineId(id)
        // Still 365 distinct dates and 365 rows, so no day gained a second plan.
        assertEquals(365, plans.map { it.date }.toSet().size)
        assertTrue(plans.size == 365 && plans.all { it.targetMinutes == 45 })
    }

    @Test
    fun presets_skipBlankAndAlreadyStoredTitles() = runBlocking {
        vm.syncRoutine("دوش", "🚿", 1L, 15, false)
        // The first preset's title matches the stored one once trimmed, the second is blank, and
        // only the third is new.
        vm.generateSubjectNotes(listOf(
            RoutineTemplate(" دوش ", "🚿", 1L, false, 15),
            RoutineTemplate("  ", "x", 1L, false, 10),
            RoutineTemplate("فیلم", "🎬", 1L, true, 0),
        ))

        // One preset added and two skipped.
        assertEquals(DoneResult(1, 2), vm.subjectsState.value)
        assertEquals(listOf("دوش", "فیلم"), vm.routineRepository.observeRoutines().first().map { it.title })
    }

    @Test
    fun subjects_addRenameDelete_cascadesToTheirPlans() = runBlocking {
        vm.saveGeneratedNote("ریاضی", "📐", 1L)
        vm.saveGeneratedNote("فیزیک", "🔬", 2L)
        val subjects = vm.subjectRepository.observeSubjects().first()
        // Sort order follows insertion, from 0.
        assertEquals(listOf(0, 1), subjects.map { it.sortOrder })
        val math = subjects.first()
        vm.subjectRepository.updateSubject(math.copy(name = "حسابان"))
        // A plan tied to math, so the cascade on deletion can be checked.
        vm.dayPlanRepository.insertDayPlan(DayPlan(date = 0L, subjectId = math.id, routineId = null, targetMinutes = 20))

        vm.subjectRepository.deleteSubject(subjects[1].id)
        assertEquals(listOf("حسابان"), vm.subjectRepository.observeSubjects().first().map { it.name })
        vm.subjectRepository.deleteSubject(math.id)
        assertTrue(vm.subjectRepository.observeSubjects().first().isEmpty())
        // Deleting the subject also removes its plans.
        assertTrue(db.dayPlanDao().getBySubjectId(math.id).isEmpty())
        // Deletions queue DELETE ops for both subjects and day plans.
        assertEquals(setOf("subjects", "day_plans"), db.pendingOpDao().loadAll().filter { it.opType == "DELETE" }.map { it.tableName }.toSet())
    }
}
