package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.net.SERVER_PROPERTY
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.inMemoryDatabase
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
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
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** SyncEngineV2 with the real transport against stubs/server.py: two installs of one user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncEngineV2Test {

    companion object {
        private lateinit var server: Process
        private lateinit var base: String
        private val codes = ConcurrentHashMap<String, String>()

        @BeforeClass
        @JvmStatic
        fun start() {
            val port = ServerSocket(0).use { it.localPort }
            base = "http://127.0.0.1:$port"
            server = ProcessBuilder("python3", "stubs/server.py", "--port", "$port").redirectErrorStream(true).start()
            Thread {
                server.inputStream.bufferedReader().forEachLine { line ->
                    Regex("""\[one-time code] (\w+) for (\S+): (\d{6})""").find(line)?.destructured
                        ?.let { (purpose, email, code) -> codes["$purpose $email"] = code }
                }
            }.apply { isDaemon = true }.start()
            repeat(100) {
                if (runCatching { post("/auth/v1/otp", "{}").first > 0 }.getOrDefault(false)) return
                Thread.sleep(100)
            }
            error("stub server did not answer")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.destroy()
            server.waitFor()
        }

        private fun post(path: String, body: String): Pair<Int, String> {
            val request = HttpRequest.newBuilder(URI.create(base + path)).header("apikey", NetworkModule.SUPABASE_ANON_KEY)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build()
            val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
            return response.statusCode() to response.body()
        }
    }

    private val email = "u${UUID.randomUUID().toString().take(8)}@test.example"
    private val dbs = ArrayList<AppDatabase>()

    /** Signs the account up and confirms it with the code the server printed. */
    private fun signUp() {
        assertEquals(200, post("/auth/v1/signup", """{"email":"$email","password":"secret-pass"}""").first)
        var code: String? = null
        repeat(50) { code = code ?: codes["signup $email"]; if (code == null) Thread.sleep(100) }
        assertEquals(200, post("/auth/v1/verify", """{"type":"signup","email":"$email","token":"$code"}""").first)
    }

    /** One install: its own database and Supabase client, signed in as the account. */
    private class Install(val db: AppDatabase, val client: SupabaseClient, val engine: SyncEngineV2, val cursors: SyncCursorStore)

    private suspend fun install(): Install {
        System.setProperty(SERVER_PROPERTY, base)
        val db = inMemoryDatabase().also { dbs.add(it) }
        val client = NetworkModule.provideSupabaseClient()
        client.auth.signInWith(Email) { email = this@SyncEngineV2Test.email; password = "secret-pass" }
        val cursors = SyncCursorStore(ApplicationProvider.getApplicationContext())
        val engine = SyncEngineV2(
            db, db.subjectDao(), db.routineDao(), db.dayPlanDao(), db.dayNoteDao(), db.academicTaskDao(),
            db.studySessionDao(), db.flashcardReviewSessionDao(), db.pendingOpDao(), cursors, KtorSyncTransport(client),
        )
        return Install(db, client, engine, cursors)
    }

    /** Both installs run in one process and share the cursor preferences, so each run starts from none. */
    private suspend fun Install.sync(): SyncReport {
        cursors.clear2()
        val result = engine.syncAll()
        assertTrue("sync failed: ${result.exceptionOrNull()}", result.isSuccess)
        return result.getOrThrow()
    }

    private suspend fun Install.addSubject(name: String, updatedAt: Long = System.currentTimeMillis()): SubjectEntity {
        val subject = SubjectEntity(0, UUID.randomUUID().toString(), name, "📖", 1L, 10, 0L, 0, true, updatedAt, 0, updatedAt)
        val id = db.subjectDao().upsert(subject)
        db.pendingOpDao().queuePendingUpsert("subjects", subject.syncUuid, updatedAt)
        return subject.copy(id = id)
    }

    private fun close() = dbs.forEach { it.close() }

    @Test
    fun offlineSubjectsAndSessions_reachTheServer_andAFreshInstallPullsThemBack() = runBlocking {
        signUp()
        val first = install()
        val math = first.addSubject("Math")
        val start = System.currentTimeMillis() - 3_600_000L
        val session = StudySessionEntity(0, UUID.randomUUID().toString(), math.id, start, start + 1_500_000L, 1500,
            true, false, "chapter 3", start, start, null)
        first.db.studySessionDao().upsert(session)
        first.db.pendingOpDao().queuePendingUpsert("study_sessions", session.syncUuid, start)

        val pushed = first.sync()
        assertEquals(1, pushed.results.single { it.table == SyncTable.SUBJECTS }.pushedUpserts)
        assertEquals(0, first.db.pendingOpDao().count())

        val second = install()
        second.sync()
        val subject = second.db.subjectDao().getAllSubjects().single()
        assertEquals("Math" to math.syncUuid, subject.name to subject.syncUuid)
        val pulled = second.db.studySessionDao().getAllSessions().single()
        assertEquals(session.syncUuid, pulled.syncUuid)
        assertEquals(subject.id, pulled.subjectId)
        assertEquals(1500 to "chapter 3", pulled.durationSeconds to pulled.notes)
        assertEquals(start, pulled.startTime)
        close()
    }

    @Test
    fun newerRemoteRowWins_newerLocalRowStays_andDeletesArriveAsSoftDeletes() = runBlocking {
        signUp()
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
        first.db.subjectDao().upsert(first.db.subjectDao().subjectsByUuids(listOf(editedHere.syncUuid)).single().copy(name = "Bio-remote"))
        first.db.pendingOpDao().queuePendingUpsert("subjects", editedHere.syncUuid, System.currentTimeMillis())
        first.sync()
        val local = second.db.subjectDao().subjectsByUuids(listOf(editedHere.syncUuid)).single()
        second.db.subjectDao().upsert(local.copy(name = "Biology", updatedAt = System.currentTimeMillis() + 600_000L))

        second.sync()
        val byUuid = second.db.subjectDao().getAllSubjects().associateBy { it.syncUuid }
        assertEquals("Algebra", byUuid.getValue(renamed.syncUuid).name)
        assertNotNull(byUuid.getValue(deleted.syncUuid).deletedAt)
        assertNull(byUuid.getValue(renamed.syncUuid).deletedAt)
        assertEquals("Biology", byUuid.getValue(editedHere.syncUuid).name)
        close()
    }
}
