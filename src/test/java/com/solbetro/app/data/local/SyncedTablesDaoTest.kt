/*
 * Tests the DAOs of tables that carry sync UUIDs and a deletedAt column: subjects, study sessions,
 * academic tasks, routines, day plans and day notes. The tests expect lists and aggregates to skip
 * soft-deleted rows, lookups by sync UUID to still return them, and deleteOlderThan to remove them
 * for good. The statistics rest on four sessions: math has 600 and 1200 seconds, and art has a
 * completed session of 300 seconds and an unfinished one of 900.
 */
package com.solbetro.app.data.local

import android.app.Application
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Subjects, sessions, tasks, routines, plans and day notes: the tables that sync and soft-delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncedTablesDaoTest {
    private val db = inMemoryDatabase()

    @After fun close() = db.close()

    /**
     * Each subject's sync UUID is "s-" plus its name, which the subjectsByUuids lookup below
     * depends on.
     */
    private fun subject(name: String) = SubjectEntity(0, "s-$name", name, "📖", 1L, 10, 0L, 0, true, 1L, 0)
    /**
     * End time is start plus seconds in milliseconds, and the sync UUID comes from the start time,
     * so each session needs its own start; completed defaults to true.
     */
    private fun session(subjectId: Long?, start: Long, seconds: Int, completed: Boolean = true) =
        StudySessionEntity(0, "u-$start", subjectId, start, start + seconds * 1000L, seconds, completed, false, "", start, start, null)

    @Test
    fun subjectsAndSessions_roundTrip_softDelete_andStats() = runBlocking {
        val subjects = db.subjectDao()
        val sessions = db.studySessionDao()
        // upsert returns the new row id, which must be positive and different for each subject.
        val math = subjects.upsert(subject("math"))
        val art = subjects.upsert(subject("art"))
        assertTrue(math > 0 && art != math)
        assertEquals(listOf("math"), subjects.subjectsByUuids(listOf("s-math")).map { it.name })

        // Flow re-emits after an insert.
        val seen = sessions.observeSessions().awaitAfter({ sessions.insertSession(session(math, 0L, 600)) }) { it.size == 1 }
        assertEquals(600, seen.single().durationSeconds)
        sessions.insertSession(session(math, 3_600_000L, 1200))
        sessions.insertSession(session(art, 7_200_000L, 300))
        sessions.insertSession(session(art, 9_000_000L, 900, completed = false))

        // startTime 0 falls in hour 3 because of the 3.5 hour shift.
        val hourly = sessions.observeHourlyTotals().first()
        assertEquals(600L, hourly.single { it.hourOfDay == 3 }.totalSeconds)
        // Art counts only 300, so the unfinished 900-second session is left out of the subject
        // totals.
        assertEquals(listOf(math to 1800L, art to 300L), sessions.observeSubjectTotals().first().map { it.subjectId to it.totalSeconds })
        // The math sessions starting at 0 and 3,600,000 give 600 + 1200, and art's session
        // starting at 7,200,000 adds nothing, so the total is 1800.
        assertEquals(1800L, sessions.observeTotalSeconds(0L, 7_200_000L).first())
        // art has an unfinished session and math does not.
        assertTrue(sessions.isSubjectInProgress(art))
        assertFalse(sessions.isSubjectInProgress(math))

        // Soft delete hides rows from reads and totals but keeps them for sync.
        val first = sessions.getBySubjectId(math).first()
        sessions.upsert(first.copy(notes = "edited"))
        assertEquals("edited", sessions.getSessionById(first.id)!!.notes)
        sessions.softDelete(first.id, 50L)
        assertEquals(1, sessions.getBySubjectId(math).size)
        assertEquals(50L, sessions.findBySyncUuids(listOf(first.syncUuid)).single().deletedAt)
        // After art is soft-deleted, subjectExists is false for it, and getSubjects hides it while
        // getAllSubjects still lists both.
        subjects.softDelete(art, 60L)
        assertFalse(sessions.subjectExists(art))
        assertTrue(sessions.subjectExists(math))
        assertEquals(listOf("math"), subjects.getSubjects().map { it.name })
        assertEquals(2, subjects.getAllSubjects().size)
        // The cutoff 61 is past art's deletedAt of 60, so art's row is purged and getSubjectById
        // returns null.
        subjects.deleteOlderThan(61L)
        assertNull(subjects.getSubjectById(art))
    }

    @Test
    fun tasksPlansRoutinesAndDayNotes_roundTrip() = runBlocking {
        val tasks = db.academicTaskDao()
        // The Flow first emits an empty list, and the predicate waits for the inserted task.
        val seen = tasks.observeActiveTasks().awaitAfter({
            tasks.insert(AcademicTaskEntity(0, "t1", "exam", null, 100L, "EXAM", "", false, 1, 90, 1L, null))
        }) { it.isNotEmpty() }
        val task = seen.single()
        tasks.update(task.copy(isDone = true))
        // The finished task reports the 100 it was inserted with.
        assertEquals(listOf(100L), tasks.getCompletedTaskDates())
        // The finished task at 100 is not returned for the cutoff 200.
        assertTrue(tasks.getExpired(200L).isEmpty())
        // After the soft delete, the task leaves both the active list and the completed dates.
        tasks.softDelete(task.id, 5L)
        assertTrue(tasks.observeActiveTasks().first().isEmpty())
        assertTrue(tasks.getCompletedTaskDates().isEmpty())

        val routines = db.routineDao()
        // upsert returns the routine's row id, which the plan below uses as its routine reference.
        val routineId = routines.upsert(RoutineEntity(0, "r1", "gym", "x", 1L, true, 1L, 0, false, 30))
        val plans = db.dayPlanDao()
        val planId = plans.insert(DayPlanEntity(0, "p1", 10L, null, routineId, 30, null, 1L, null))
        // The first argument becomes actualMinutes of the plan whose id comes last.
        plans.updateActualMinutes(25, 2L, planId)
        assertEquals(25, plans.getById(planId)!!.actualMinutes)
        // The routine's plans are soft-deleted first and the routine itself after, both at 9;
        // neither is listed afterwards, yet the routine is still found by its sync UUID.
        plans.softDeleteScheduleByRoutineId(routineId, 9L)
        routines.softDeleteRoutine(routineId, 9L)
        assertTrue(plans.getByRoutineId(routineId).isEmpty())
        assertTrue(routines.observeRoutines().first().isEmpty())
        assertEquals(9L, routines.getRoutinesBySyncUuids(listOf("r1")).single().deletedAt)

        val notes = db.dayNoteDao()
        // Day notes are keyed by the date value 10, so the second upsertAll replaces the content.
        notes.upsertAll(listOf(DayNoteEntity(10L, "d1", "hello", 1L, null)))
        notes.upsertAll(listOf(DayNoteEntity(10L, "d1", "changed", 2L, null)))
        assertEquals("changed", notes.getByDate(10L)!!.content)
        // The soft delete at 3 hides the note, and deleteOlderThan(4) then removes it because 3 is
        // earlier than 4.
        notes.softDelete(10L, 3L)
        assertTrue(notes.observeDayNotes().first().isEmpty())
        notes.deleteOlderThan(4L)
        assertNull(notes.getByDate(10L))
    }
}
