package app.sync

import android.content.Intent
import android.os.Bundle
import app.di.NetworkModule
import app.net.SERVER_PROPERTY
import com.solbetro.app.appStartIntent
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Starts stubs/server.py (or a test's wrapper [script] of it) on a free port, points the app at it, and makes confirmed accounts on it. */
class StubServerSupport(vararg serverArgs: String, script: String = "stubs/server.py") {
    private val port = ServerSocket(0).use { it.localPort }
    private val base = "http://127.0.0.1:$port"
    private val codes = ConcurrentHashMap<String, String>()
    private val server = ProcessBuilder(listOf("python3", script, "--port", "$port") + serverArgs).redirectErrorStream(true).start()

    init {
        // One-time codes are printed to the server's log: "[one-time code] signup for a@b.c: 123456".
        Thread {
            server.inputStream.bufferedReader().forEachLine { line ->
                Regex("""\[one-time code] (\w+) for (\S+): (\d{6})""").find(line)?.destructured
                    ?.let { (purpose, email, code) -> codes["$purpose $email"] = code }
            }
        }.apply { isDaemon = true }.start()
        System.setProperty(SERVER_PROPERTY, base)
        var up = false
        repeat(100) { if (!up) up = runCatching { post("/auth/v1/otp", "{}") }.isSuccess.also { if (!it) Thread.sleep(100) } }
        check(up) { "stub server did not answer" }
        // The app's client stores its session per address, beyond the test: one left by an earlier server on this port is dropped.
        runBlocking { NetworkModule.provideSupabaseClient().auth.run { awaitInitialization(); clearSession() } }
    }

    /** Writes [line] to the server's standard input, which a test's wrapper [script] reads. */
    fun input(line: String) = server.outputStream.run { write("$line\n".toByteArray()); flush() }

    fun stop() {
        // Later tests in the same JVM would otherwise reach a stopped server.
        System.clearProperty(SERVER_PROPERTY)
        server.destroy()
        server.waitFor()
    }

    private fun post(path: String, body: String): Int {
        val request = HttpRequest.newBuilder(URI.create(base + path)).header("apikey", NetworkModule.SUPABASE_ANON_KEY)
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build()
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode()
    }

    /** The last one-time code the server printed for [purpose] ("signup", "recovery", "delete") and [email]. */
    fun code(purpose: String, email: String): String {
        var code: String? = null
        repeat(50) { code = code ?: codes["$purpose $email"]; if (code == null) Thread.sleep(100) }
        return checkNotNull(code) { "no $purpose code for $email" }
    }

    /** Signs a new account up, with [username] when given, and confirms it with the printed code; returns its e-mail (password "secret-pass"). */
    fun account(username: String = ""): String {
        val email = "u${UUID.randomUUID().toString().take(8)}@test.example"
        assertEquals(200, post("/auth/v1/signup", """{"email":"$email","password":"secret-pass","data":{"username":"$username"}}"""))
        var code: String? = null
        repeat(50) { code = code ?: codes["signup $email"]; if (code == null) Thread.sleep(100) }
        assertEquals(200, post("/auth/v1/verify", """{"type":"signup","email":"$email","token":"$code"}"""))
        return email
    }

    /** The app's client signed in to a new account; the last one signed in is the stored session the app loads. */
    fun signedIn(): SupabaseClient = NetworkModule.provideSupabaseClient().also { client ->
        val mail = account()
        // The stored session is loaded first, so that load can't end the new sign-in's session.
        runBlocking {
            client.auth.awaitInitialization()
            client.auth.signInWith(Email) { email = mail; password = "secret-pass" }
        }
    }

    /** A device trial for [client]'s user, which opens the VIP gate. */
    fun trial(client: SupabaseClient) = runBlocking {
        client.postgrest.rpc("anchor_device_trial", buildJsonObject { put("p_device_id", client.auth.currentUserOrNull()!!.id) })
    }

    /** [appStartIntent] at [route] with [args], signed in (the app's client loads the stored session) with a device trial for the VIP gate. */
    fun trialAppStartIntent(route: String, args: Bundle? = null): Intent {
        trial(signedIn())
        return appStartIntent(route, args = args)
    }

    /** The one profile row that the app's client, with its stored session, reads on the server. */
    fun profileRow(): JsonObject = runBlocking {
        NetworkModule.provideSupabaseClient().run { auth.awaitInitialization(); from("profiles").select().decodeList<JsonObject>().single() }
    }
}
