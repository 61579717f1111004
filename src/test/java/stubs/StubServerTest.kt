/*
 * Starts stubs/server.py as a python3 child process on a free local port once for the whole class,
 * then checks its sign-up, one-time code, room and leaderboard rules with plain java.net.http
 * calls. One-time codes reach the tests only through the server's output: a daemon thread scans
 * every line into a shared map keyed by purpose and email, and code() polls that map. Accounts
 * come from signing up and verifying with the printed code, and the access token returned is sent
 * as a bearer token on later calls. Every test talks to the same process, so the tests use
 * distinct emails.
 */
package stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Rules of stubs/server.py that the app's jobs rest on, checked over HTTP against a running server. */
class StubServerTest {

    companion object {
        private lateinit var server: Process
        private lateinit var base: String
        /**
         * Written by the log-reading thread and read by test threads, hence a concurrent map.
         */
        private val codes = ConcurrentHashMap<String, String>()
        private val http = HttpClient.newHttpClient()

        @BeforeClass
        @JvmStatic
        fun start() {
            // Binding port 0 makes the system pick a free port; the socket is closed again so the
            // server can bind that number.
            val port = ServerSocket(0).use { it.localPort }
            base = "http://127.0.0.1:$port"
            // redirectErrorStream merges the server's error output into its standard output, so
            // the reader below sees both on one stream.
            server = ProcessBuilder("python3", "stubs/server.py", "--port", "$port").redirectErrorStream(true).start()
            // One-time codes are printed to the server's log: "[one-time code] signup for a@b.c: 123456".
            Thread {
                // The thread keeps draining the output so the child does not block on a full pipe,
                // and records purpose, email and the six-digit code from each matching line; as a
                // daemon, it does not keep the JVM alive.
                server.inputStream.bufferedReader().forEachLine { line ->
                    Regex("""\[one-time code] (\w+) for (\S+): (\d{6})""").find(line)?.destructured
                        ?.let { (purpose, email, code) -> codes["$purpose $email"] = code }
                }
            }.apply { isDaemon = true }.start()
            // Up to 100 tries, 100 ms apart (about 10 s); a refused connection throws, runCatching
            // turns that into false, and the method returns at the first 200.
            repeat(100) {
                if (runCatching { call("GET", "/updates/latest.json").first == 200 }.getOrDefault(false)) return
                Thread.sleep(100)
            }
            error("stub server did not answer")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // waitFor blocks until the destroyed process has actually exited.
            server.destroy()
            server.waitFor()
        }

        /**
         * Every request carries the apikey header and a JSON content type; a null body sends no
         * body, and the result pairs the status code with the body text.
         */
        fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, String> {
            val request = HttpRequest.newBuilder(URI.create(base + path))
                .header("apikey", "YOUR_SUPABASE_ANON_KEY")
                .header("Content-Type", "application/json")
                .apply { if (token != null) header("Authorization", "Bearer $token") }
                .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
                .build()
            val response = http.send(request, HttpResponse.BodyHandlers.ofString())
            return response.statusCode() to response.body()
        }
    }

    /** The code the server printed for [key]; the log is read by another thread, so it may come a moment later. */
    private fun code(key: String): String {
        // Up to 50 tries, 100 ms apart, so a code has about 5 s to appear in the log.
        repeat(50) { codes[key]?.let { return it }; Thread.sleep(100) }
        error("no one-time code printed for $key")
    }

    private fun json(text: String): JsonElement = Json.parseToJsonElement(text)

    private fun signUp(email: String) =
        call("POST", "/auth/v1/signup", """{"email":"$email","password":"secret-pass"}""")

    private fun verify(email: String, code: String) =
        call("POST", "/auth/v1/verify", """{"type":"signup","email":"$email","token":"$code"}""")

    /** Signs a new account up, confirms it with the printed code; returns (user id, access token). */
    private fun account(): Pair<String, String> {
        // Eight characters of a random UUID make each email, and so each account, new.
        val email = "u${UUID.randomUUID().toString().take(8)}@test.example"
        assertEquals(200, signUp(email).first)
        // The verify response must hold user.id and access_token; if either is missing, !! fails
        // the test with an exception.
        val session = json(verify(email, code("signup $email")).second).jsonObject
        val user = session["user"]!!.jsonObject["id"]!!.jsonPrimitive.content
        return user to session["access_token"]!!.jsonPrimitive.content
    }

    private fun rpc(name: String, body: String, token: String) = call("POST", "/rest/v1/rpc/$name", body, token)

    @Test
    fun wrongOneTimeCodeIsRefusedAndTheRightOneSignsIn() {
        val email = "otp@test.example"
        signUp(email)
        val code = code("signup $email")
        // Whatever the real code is, the wrong one is guaranteed to differ from it.
        val wrong = if (code == "000000") "111111" else "000000"
        assertEquals(403, verify(email, wrong).first)
        val (status, body) = verify(email, code)
        assertEquals(200, status)
        assertNotNull(json(body).jsonObject["access_token"])
        // A code works once.
        assertEquals(403, verify(email, code).first)
    }

    @Test
    fun duplicateSignUpIsRefused() {
        val email = "twice@test.example"
        signUp(email)
        verify(email, code("signup $email"))
        // The second sign-up comes after the first was verified, so the email is already taken.
        assertEquals(422, signUp(email).first)
    }

    @Test
    fun roomJoinsOnlyByItsOwnCode() {
        val (_, owner) = account()
        val (_, guest) = account()
        rpc("anchor_device_trial", """{"p_device_id":"device-owner"}""", owner)
        rpc("anchor_device_trial", """{"p_device_id":"device-guest"}""", guest)
        // create_room answers with an array, whose first element is the new room carrying its
        // invite_code.
        val room = json(rpc("create_room", """{"p_name":"Biology","p_bio":"","p_avatar_url":null,"p_is_private":false,
            "p_max_members":5,"p_days":7,"p_room_color":"#8E44AD"}""", owner).second).jsonArray[0].jsonObject
        val code = room["invite_code"]!!.jsonPrimitive.content

        // A code other than the room's own returns an object with an error field, while the room's
        // own code admits the guest as APPROVED.
        val bad = json(rpc("join_by_code", """{"p_code":"ROOM-000000"}""", guest).second).jsonObject
        assertNotNull(bad["error"])
        val good = json(rpc("join_by_code", """{"p_code":"$code"}""", guest).second).jsonObject
        assertEquals("APPROVED", good["member"]!!.jsonObject["status"]!!.jsonPrimitive.content)
    }

    @Test
    fun weeklyLeaderboardFollowsStoredMinutes() {
        val (less, lessToken) = account()
        val (more, moreToken) = account()
        // Worked example: 1200 s is 20 minutes and 3000 s is 50 minutes; each user stores their
        // own row with their own token, and on_conflict=id makes the post an upsert that must
        // answer 201.
        for ((user, token, seconds) in listOf(Triple(less, lessToken, 1200), Triple(more, moreToken, 3000))) {
            val row = """[{"id":"${UUID.randomUUID()}","user_id":"$user","start_time":"${Instant.now()}","duration_seconds":$seconds}]"""
            assertEquals(201, call("POST", "/rest/v1/study_sessions?on_conflict=id", row, token).first)
        }
        val board = json(rpc("get_weekly_leaderboard", """{"limit_count":50}""", lessToken).second) as JsonArray
        // Accounts from other tests may also appear on the board, so only these two users are
        // kept, and the one with more stored seconds must come first.
        val order = board.map { it.jsonObject["user_id"]!!.jsonPrimitive.content }.filter { it == less || it == more }
        assertEquals(listOf(more, less), order)
    }
}
