package app.sync

import android.util.Log
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import java.net.URLEncoder
import java.time.Instant

class KtorSyncTransport(val client: V3.b_2) {

    suspend fun fetchSyncToken(): String? {
        val sessionProvider = S0.s_2.Q(client) as W3.D_2
        // Wait until the auth plugin has published a session status.
        sessionProvider.f.first { it != null }
        val session = sessionProvider.h() ?: return null
        val nowMs = System.currentTimeMillis()
        // A session without an expiry is treated as never expiring, so its token is returned
        // without a refresh.
        val expiresAt = session.i?.l ?: return session.g?.i
        // toEpochMilli throws when the instant lies outside the Long millisecond range, so a
        // far-future expiry counts as valid and a far-past one as expired.
        val expiresMs = try { expiresAt.toEpochMilli() } catch (_: ArithmeticException) {
            if (expiresAt.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
        // Strictly greater: an expiry equal to now counts as expired.
        if (expiresMs > nowMs) return session.g?.i

        // The session has expired: refresh it before reading it again.
        runCatching { sessionProvider.n() }
            .onFailure { error ->
                Log.w(TAG, "\u062a\u0645\u062f\u06cc\u062f \u062a\u0648\u06a9\u0646 \u067e\u06cc\u0634 \u0627\u0632 sync \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f", error)
            }
        return sessionProvider.h()?.g?.i
    }

    /**
     * Fetches the rows of [table] whose deleted_at is earlier than [since].
     */
    suspend fun fetchDeletedSince(table: SyncTable, since: String): TransportResponse {
        val httpClient = (client as V3.d_2).f
        // since is encoded so that characters such as '+' or ':' in a timestamp survive in the
        // query string.
        val encoded = URLEncoder.encode(since, "UTF-8")
        val url = "https://api.syncservice.example/rest/v1/${table.tableName}?deleted_at=lt.$encoded"
        val response = httpClient.n0(url) { method = HttpMethod.Get }
        return parseResponse(response)
    }

    /**
     * Fetches an arbitrary REST URL.
     */
    suspend fun fetchUrl(url: String): TransportResponse {
        val httpClient = (client as V3.d_2).f
        val response = httpClient.n0(url) { method = HttpMethod.Get }
        return parseResponse(response)
    }

    suspend fun fetchByIds(ids: List<String>, table: SyncTable): TransportResponse {
        val httpClient = (client as V3.d_2).f
        val url = "https://api.syncservice.example/rest/v1/${table.tableName}?id=in.(${ids.joinToString(",")})"
        val response = httpClient.n0(url) { method = HttpMethod.Get }
        return parseResponse(response)
    }

    suspend fun upsert(table: SyncTable, body: String): TransportResponse {
        val httpClient = (client as V3.d_2).f
        val url = "https://api.syncservice.example/rest/v1/${table.tableName}?on_conflict=id"
        val response = httpClient.n0(url) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            // Together with on_conflict=id, a row whose id already exists is merged instead of
            // rejected.
            header("Prefer", "resolution=merge-duplicates")
            setBody(body)
        }
        return parseResponse(response)
    }

    suspend fun parseResponse(response: HttpResponse): TransportResponse {
        val status = response.status.value
        // If the body cannot be read, an empty body is returned and the status is still reported.
        val body = runCatching { response.bodyAsText() }.getOrDefault("")
        val headers = mutableMapOf<String, String>()
        for (name in response.headers.names()) {
            // Only the first value of a repeated header is kept.
            headers[name] = response.headers[name].orEmpty()
        }
        return TransportResponse(status, body, headers)
    }

    companion object {
        private const val TAG = "KtorSyncTransport"
    }
}
