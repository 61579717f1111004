/*
 * Wraps a SupabaseClient to make the sync engine's REST calls against per-table endpoints and to
 * supply their access token. Each request method builds a query URL, passes it through serverUrl,
 * and sends it with the client's HTTP client configured by a SupabaseRequestConfig built from this
 * transport. parseResponse then flattens the response into a TransportResponse. fetchSyncToken
 * waits for the auth plugin to settle before it reads the session.
 */
package app.sync

import android.util.Log
import app.net.serverUrl
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import kotlinx.datetime.toJavaInstant
import java.net.URLEncoder
import java.time.Instant

class KtorSyncTransport(val client: SupabaseClient) {
    val supabase: SupabaseClient get() = client

    /**
     * Returns null when there is no session. It returns the stored token while its expiry lies
     * after now; otherwise it returns whatever token the session holds after a refresh attempt.
     */
    suspend fun fetchSyncToken(): String? {
        val sessionProvider = client.auth
        // Wait until the auth plugin has published a session status.
        sessionProvider.sessionStatus.first { it !is SessionStatus.Initializing }
        val session = sessionProvider.currentSessionOrNull() ?: return null
        val nowMs = System.currentTimeMillis()
        val expiresAt = session.expiresAt.toJavaInstant()
        // toEpochMilli throws ArithmeticException for an instant outside Long milliseconds. The
        // catch clamps a later instant to Long.MAX_VALUE, counted as never expiring, and an
        // earlier one to Long.MIN_VALUE, counted as expired.
        val expiresMs = try { expiresAt.toEpochMilli() } catch (_: ArithmeticException) {
            if (expiresAt.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
        // The check is strict: with now at 2000 ms, an expiry at 2000 ms already counts as expired
        // and leads to a refresh.
        if (expiresMs > nowMs) return session.accessToken

        // The session has expired: refresh it before reading it again.
        runCatching { sessionProvider.refreshCurrentSession() }
            .onFailure { error ->
                Log.w(TAG, "\u062a\u0645\u062f\u06cc\u062f \u062a\u0648\u06a9\u0646 \u067e\u06cc\u0634 \u0627\u0632 sync \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f", error)
            }
        return sessionProvider.currentSessionOrNull()?.accessToken
    }

    /**
     * Fetches the rows of [table] whose deleted_at is later than [since].
     */
    suspend fun fetchDeletedSince(table: SyncTable, since: String): TransportResponse {
        val httpClient = client.httpClient
        // Form-encoding keeps a '+' in a zone offset as '%2B', so it is not read back as a space.
        val encoded = URLEncoder.encode(since, "UTF-8")
        val url = serverUrl("https://api.syncservice.example/rest/v1/${table.tableName}?deleted_at=gt.$encoded")
        val response = httpClient.request(url, SupabaseRequestConfig(this, 0))
        return parseResponse(response)
    }

    /**
     * Fetches an arbitrary REST URL.
     */
    suspend fun fetchUrl(url: String): TransportResponse {
        val httpClient = client.httpClient
        val response = httpClient.request(url, SupabaseRequestConfig(this, 0))
        return parseResponse(response)
    }

    suspend fun fetchByIds(ids: List<String>, table: SyncTable): TransportResponse {
        val httpClient = client.httpClient
        // Ids are joined by commas without encoding, so ["a","b"] becomes id=in.(a,b).
        val url = serverUrl("https://api.syncservice.example/rest/v1/${table.tableName}?id=in.(${ids.joinToString(",")})")
        val response = httpClient.request(url, SupabaseRequestConfig(this, 0))
        return parseResponse(response)
    }

    /** Marks the rows [ids] of [table] deleted on the server (sets deleted_at). */
    suspend fun deleteByIds(ids: List<String>, table: SyncTable): TransportResponse {
        val url = serverUrl("https://api.syncservice.example/rest/v1/${table.tableName}?id=in.(${ids.joinToString(",")})")
        return parseResponse(client.httpClient.request(url, SupabaseRequestConfig(this, 2)))
    }

    /** Removes the rows of [table] whose deleted_at is earlier than [before] from the server. */
    suspend fun purgeBefore(table: SyncTable, before: String): TransportResponse {
        val url = serverUrl("https://api.syncservice.example/rest/v1/${table.tableName}?deleted_at=lt.${URLEncoder.encode(before, "UTF-8")}")
        return parseResponse(client.httpClient.request(url) {
            // The shared config runs first and the method is set afterwards, so Delete holds even
            // if the config assigns a method.
            SupabaseRequestConfig(this@KtorSyncTransport, 0)(this)
            method = HttpMethod.Delete
        })
    }

    suspend fun upsert(table: SyncTable, body: String): TransportResponse {
        val httpClient = client.httpClient
        val url = serverUrl("https://api.syncservice.example/rest/v1/${table.tableName}?on_conflict=id")
        val response = httpClient.request(url) {
            SupabaseRequestConfig(this@KtorSyncTransport, 1)(this)
            contentType(ContentType.Application.Json)
            // Together with on_conflict=id, this header asks the PostgREST endpoint to merge rows
            // whose id already exists instead of rejecting them.
            header("Prefer", "resolution=merge-duplicates")
            setBody(body)
        }
        return parseResponse(response)
    }

    suspend fun parseResponse(response: HttpResponse): TransportResponse {
        val status = response.status.value
        // A body that cannot be read becomes an empty string, so status and headers are still
        // returned.
        val body = runCatching { response.bodyAsText() }.getOrDefault("")
        val headers = mutableMapOf<String, String>()
        for (name in response.headers.names()) {
            // Reading by name keeps only the first value of a repeated header.
            headers[name] = response.headers[name].orEmpty()
        }
        return TransportResponse(status, body, headers)
    }

    companion object {
        private const val TAG = "KtorSyncTransport"
    }
}
