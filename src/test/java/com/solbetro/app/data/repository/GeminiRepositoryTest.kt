/*
 * Tests the Gemini side: how error bodies map to error kinds, that the API key and the chat
 * history are stored encrypted and read back by a new store, and how a streamed reply turns
 * server-sent events into deltas and an end event. One test points the repository at a local HTTP
 * server by setting SERVER_PROPERTY, which tearDown clears afterwards. Another runs against
 * StubServerSupport through model listing, two rounds of questions and an unknown model.
 */
package com.solbetro.app.data.repository

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account.GeminiErrorMapper
import app.data.AiMessage
import app.data.ErrorKind
import app.data.MessageRole
import app.data.RetryAction
import app.data.StreamDelta
import app.data.StreamDone
import app.data.StreamFailed
import app.net.SERVER_PROPERTY
import app.sync.StubServerSupport
import com.solbetro.app.data.local.GeminiKeyStore
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeminiRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This 39-character key is distinctive enough that its absence from the preferences file can
     * be checked.
     */
    private val key = "AIza" + "x".repeat(35)

    @After
    fun tearDown() {
        System.clearProperty(SERVER_PROPERTY)
    }

    /**
     * Returns the repository together with the key store it reads, so a test can save a key
     * straight into that store.
     */
    private fun repository() = GeminiKeyStore(context).let { GeminiRepositoryImpl(HttpClient(OkHttp), it, context) to it }

    @Test
    fun errorBodiesMapToTheirKinds() {
        // A 429 with RESOURCE_EXHAUSTED maps to RATE_LIMITED and is marked for retry.
        val quota = GeminiErrorMapper.fromResponseBody("""{"error":{"code":429,"status":"RESOURCE_EXHAUSTED"}}""", 429)
        assertEquals(ErrorKind.RATE_LIMITED, quota.kind)
        assertEquals(RetryAction.RETRY, quota.action)
        // 401 wins over a disabled-key status; a body that is not JSON falls back to the code.
        assertEquals(ErrorKind.AUTH, GeminiErrorMapper.fromResponseBody("""{"error":{"status":"API_KEY_DISABLED"}}""", 401).kind)
        assertEquals(ErrorKind.MODEL, GeminiErrorMapper.fromResponseBody("<html>", 404).kind)
        // An empty body with 503 is TRANSIENT, decided by the status code alone.
        assertEquals(ErrorKind.TRANSIENT, GeminiErrorMapper.fromResponseBody("", 503).kind)
    }

    @Test
    fun keyAndConversationAreStoredEncrypted() {
        val store = GeminiKeyStore(context)
        // The spaces around the key are trimmed, so loadKey later returns the bare key.
        store.saveKey("  $key ")
        val messages = listOf(GeminiKeyStore.StoredMessage("user", "secret question about physics", timestamp = 5L))
        store.saveMessages(messages)
        // Reads the raw preferences file to check that neither the key nor the message text
        // appears in it as written.
        val onDisk = File(context.applicationInfo.dataDir, "shared_prefs/ai_credentials.xml").readText()
        assertFalse(onDisk.contains(key))
        assertFalse(onDisk.contains("physics"))
        // A fresh store (as after a restart) reads both back.
        val again = GeminiKeyStore(context)
        assertEquals(key, again.loadKey())
        assertEquals(messages, again.loadMessages())
        // Saving an empty list clears the history instead of keeping the earlier messages.
        again.saveMessages(emptyList())
        assertEquals(emptyList<GeminiKeyStore.StoredMessage>(), again.loadMessages())
    }

    @Test
    fun sseChunksBecomeDeltasAndTheEndIsReported() {
        // A small server answering one fixed SSE body: two text chunks, a line that is no JSON,
        // and a last chunk cut at MAX_TOKENS.
        val body = listOf(
            """{"candidates":[{"content":{"parts":[{"text":"Hel"}]}}]}""",
            "not json",
            """{"candidates":[{"content":{"parts":[{"text":"lo"},{"text":"!"}]},"finishReason":"MAX_TOKENS"}]}""",
        ).joinToString("") { "data: $it\r\n\r\n" }
        // Port 0 lets the system choose a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val bytes = (if (ex.requestURI.path.endsWith("models")) """{"models":[]}""" else body).toByteArray()
            // The length is sent up front, so the client reads a body of fixed size.
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}")
            val (repo, store) = repository()
            store.saveKey(key)
            // toList collects the whole stream, so every event up to the last is checked.
            val events = runBlocking { repo.streamReply("sys", listOf(AiMessage(MessageRole.USER, "hi", emptyList()))).toList() }
            // The line that is not JSON yields no delta, and both parts of the last chunk become
            // separate deltas.
            assertEquals(listOf("Hel", "lo", "!"), events.filterIsInstance<StreamDelta>().map { it.text })
            // The MAX_TOKENS finish ends the stream with the responseTooLong failure instead of
            // StreamDone.
            assertEquals(StreamFailed(GeminiErrorMapper.responseTooLong), events.last())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun askTheStubServer() {
        val stub = StubServerSupport()
        try {
            val (repo, _) = repository()
            runBlocking {
                // A fresh store has no key until saveApiKey is called.
                assertFalse(repo.hasApiKey())
                repo.saveApiKey(key)
                assertTrue(repo.listModels().contains("gemini-2.5-flash"))
                var history = listOf<AiMessage>()
                // Each round sends the whole history and then appends the reply as a model
                // message, so the second request carries three messages.
                for (question in listOf("How should I plan chemistry revision?", "What about sleeping before exams?")) {
                    history = history + AiMessage(MessageRole.USER, question, emptyList())
                    val events = repo.streamReply("You are a study consultant.", history).toList()
                    assertEquals(StreamDone, events.last())
                    val reply = events.filterIsInstance<StreamDelta>().joinToString("") { it.text }
                    // The stub's reply is expected to contain the question it was asked, and the
                    // reply text is shown if the check fails.
                    assertTrue(reply, reply.contains(question))
                    history = history + AiMessage(MessageRole.MODEL, reply, emptyList())
                }
                // A model the server does not have comes back as the mapped "model" error.
                repo.saveSelectedModel("gemini-0-none")
                // The last event of the stream is expected to be a StreamFailed.
                val failed = repo.streamReply("sys", history).toList().last() as StreamFailed
                assertEquals(ErrorKind.MODEL, failed.error.kind)
            }
        } finally {
            stub.stop()
        }
    }
}
