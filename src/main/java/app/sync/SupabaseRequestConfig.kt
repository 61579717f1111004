/*
 * Sets up a Ktor request for a Supabase REST call, chosen by an integer variant: 0 makes a GET, 1
 * a POST, and any other value a PATCH whose JSON body sets deleted_at to the current instant.
 * Every variant adds the apikey header and, when the Supabase auth client holds a session, a
 * bearer Authorization header. Being a function type, an instance can be passed wherever a
 * request-builder lambda is expected.
 */
package app.sync

import io.github.jan.supabase.auth.auth
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class SupabaseRequestConfig(
    private val sessionProvider: KtorSyncTransport,
    private val variant: Int
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        when (variant) {
            0 -> {
                builder.method = HttpMethod.Get
                builder.header(
                    "apikey",
                    "YOUR_SUPABASE_ANON_KEY"
                )
                // The session is read on every call, so each request carries the currently held
                // token; without a session no Authorization header is sent.
                val session = sessionProvider.supabase.auth.currentSessionOrNull()
                if (session != null) builder.header(
                    "Authorization",
                    "Bearer ${session.accessToken}"
                )
            }
            1 -> {
                // This variant sets no content type or body, so those stay as the caller's builder
                // has them.
                builder.method = HttpMethod.Post
                builder.header(
                    "apikey",
                    "YOUR_SUPABASE_ANON_KEY"
                )
                val session = sessionProvider.supabase.auth.currentSessionOrNull()
                if (session != null) builder.header(
                    "Authorization",
                    "Bearer ${session.accessToken}"
                )
            }
            else -> {
                builder.method = HttpMethod.Patch
                builder.header(
                    "apikey",
                    "YOUR_SUPABASE_ANON_KEY"
                )
                val session = sessionProvider.supabase.auth.currentSessionOrNull()
                if (session != null) builder.header(
                    "Authorization",
                    "Bearer ${session.accessToken}"
                )
                // Asks PostgREST not to send the updated rows back, so a successful reply carries
                // no body.
                builder.header("Prefer", "return=minimal")
                builder.contentType(ContentType.Application.Json)
                // Instant.toString gives an ISO-8601 UTC timestamp with no quotes in it, so
                // building the JSON by string interpolation needs no escaping.
                val body = "{\"deleted_at\":\"${java.time.Instant.now()}\"}".toByteArray(Charsets.UTF_8)
                builder.setBody(body)
            }
        }
    }
}
