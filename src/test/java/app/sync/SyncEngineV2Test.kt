/*
 * Runs SyncEngineV2 end to end through KtorSyncTransport against a local server started once for
 * the class, as two installs of one account, each with its own in-memory database and signed-in
 * client. Tests write rows and their pending ops straight through the DAOs, then call sync, which
 * clears the shared cursor store so every run pulls from the start. One test checks that offline
 * rows are pushed and the queue drains, and that a fresh install pulls them back with the session
 * pointing at its own subject row. The other checks which side wins a conflict and how deletes
 * arrive.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.inMemoryDatabase
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** SyncEngineV2 with the real transport against stubs/server.py: two installs of one user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncEngineV2Test {

    companion object {
        /**
         * Shared by every test in the class; start() assigns it before any test runs and stop()
         * shuts it after the last.
         */
        private lateinit var server: StubServerSupport

        @BeforeClass @JvmStatic fun start() { server = StubServerSupport() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Lazy so server.account() runs only after start() has assigned server; JUnit builds a new
     * instance per test, so each test calls it once and both of its installs share the account.
     */
    private val email by lazy { server.account() }
    /**
     * Every database opened by install(), so close() can release them all after each test.
     */
    private val dbs = ArrayList<AppDatabase>()

    /** One install: its own database and Supabase client, signed in as the account. */
    private class Install(val db: AppDatabase, val engine: SyncEngineV2, val cursors: SyncCursorStore)

    private suspend fun install(): Install {
        val db = inMemoryDatabase().also { dbs.add(it) }
        val client = NetworkModule.provideSupabaseClient()
        // The client is signed in before it is handed to KtorSyncTransport, so both installs reach
        // the server as the same account.
        client.auth.signInWith(Email) { email = this@SyncEngineV2Test.email; password = "secret-pass" }
        // Built from the one application context, so both installs read and write the same
        // cursors; sync() clears them for that reason.
        val cursors = SyncCursorStore(ApplicationProvider.getApplicationContext())
        val engine = SyncEngineV2(
            db, db.subjectDao(), db.routineDao(), db.dayPlanDao(), db.dayNoteDao(), db.academicTaskDao(),
            db.studySessionDao(), db.flashcardReviewSessionDao(), db.pendingOpDao(), cursors, KtorSyncTransport(client),
        )
        return Install(db, engine, cursors)
    }

    /** Both installs run in one process and share the cursor preferences, so each run starts from none. */
    private suspend fun Install.sync(): SyncReport {
        // Without this, the second install would start from cursors saved by the first and could
        // skip rows already on the server.
        cursors.clear2()
        val result = engine.syncAll()
        assertTrue("sync failed: ${result.exceptionOrNull()}", result.isSuccess)
        return result.getOrThrow()
    }

    private suspend fun Install.addSubject(name: String, updatedAt: Long = System.currentTimeMillis()): SubjectEntity {
        // Id 0 lets the database assign the row id; the random syncUuid is what matches the row
        // across installs. The same updatedAt stamps the row and its pending op.
        val subject = SubjectEntity(0, UUID.randomUUID().toString(), name, "📖", 1L, 10, 0L, 0, true, updatedAt, 0, updatedAt)
        val id = db.subjectDao().upsert(subject)
        db.pendingOpDao().queuePendingUpsert("subjects", subject.syncUuid, updatedAt)
        // The returned copy carries the id from upsert, which the session test uses as its
        // subjectId.
        return subject.copy(id = id)
    }

    @After fun close() = dbs.forEach { it.close() }

    @Test
    fun offlineSubjectsAndSessions_reachTheServer_andAFreshInstallPullsThemBack() = runBlocking {
        val first = install()
        val math = first.addSubject("Math")
        // The session starts an hour ago and ends 1_500_000 ms later, matching its 1500 seconds.
        val start = System.currentTimeMillis() - 3_600_000L
        val session = StudySessionEntity(0, UUID.randomUUID().toString(), math.id, start, start + 1_500_000L, 1500,
            true, false, "chapter 3", start, start, null)
        first.db.studySessionDao().upsert(session)
        first.db.pendingOpDao().queuePendingUpsert("study_sessions", session.syncUuid, start)

        val pushed = first.sync()
        // Exactly one subject upsert is pushed, and a zero count means every queued op, the
        // session's included, was cleared.
        assertEquals(1, pushed.results.single { it.table == SyncTable.SUBJECTS }.pushedUpserts)
        assertEquals(0, first.db.pendingOpDao().count())

        val second = install()
        second.sync()
        val subject = second.db.subjectDao().getAllSubjects().single()
        assertEquals("Math" to math.syncUuid, subject.name to subject.syncUuid)
        val pulled = second.db.studySessionDao().getAllSessions().single()
        assertEquals(session.syncUuid, pulled.syncUuid)
        // The session arrives pointing at the second install's own subject id, not the first
        // install's.
        assertEquals(subject.id, pulled.subjectId)
        assertEquals(1500 to "chapter 3", pulled.durationSeconds to pulled.notes)
        assertEquals(start, pulled.startTime)
    }

    @Test
    fun newerRemoteRowWins_newerLocalRowStays_andDeletesArriveAsSoftDeletes() = runBlocking {
        val first = install()
        val renamed = first.addSubject("Math")
        val deleted = first.addSubject("Art")
        val editedHere = first.addSubject("Bio")
        first.sync()
        val second = install()
        second.sync()
        assertEquals(3, second.db.subjectDao().getAllSubjects().size)

        // The first install renames one subject and deletes another; the second edits the third
        // locally later than any server stamp.
        first.db.subjectDao().upsert(renamed.copy(name = "Algebra", updatedAt = System.currentTimeMillis()))
        first.db.pendingOpDao().queuePendingUpsert("subjects", renamed.syncUuid, System.currentTimeMillis())
        first.db.pendingOpDao().queueDeleteOp("subjects", deleted.syncUuid, System.currentTimeMillis())
        // Name changed with the stored updatedAt left as it was, while the pending op below is
        // stamped now.
        first.db.subjectDao().upsert(first.db.subjectDao().subjectsByUuids(listOf(editedHere.syncUuid)).single().copy(name = "Bio-remote"))
        first.db.pendingOpDao().queuePendingUpsert("subjects", editedHere.syncUuid, System.currentTimeMillis())
        first.sync()
        val local = second.db.subjectDao().subjectsByUuids(listOf(editedHere.syncUuid)).single()
        // Ten minutes ahead of any server stamp and with no pending op queued: the pull must keep
        // this local edit.
        second.db.subjectDao().upsert(local.copy(name = "Biology", updatedAt = System.currentTimeMillis() + 600_000L))

        second.sync()
        val byUuid = second.db.subjectDao().getAllSubjects().associateBy { it.syncUuid }
        assertEquals("Algebra", byUuid.getValue(renamed.syncUuid).name)
        // The delete reaches the second install as a row with deletedAt set, not as a removed row.
        assertNotNull(byUuid.getValue(deleted.syncUuid).deletedAt)
        assertNull(byUuid.getValue(renamed.syncUuid).deletedAt)
        assertEquals("Biology", byUuid.getValue(editedHere.syncUuid).name)
    }
}
