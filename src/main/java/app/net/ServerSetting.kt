package app.net

/**
 * The setting that points the app at the stand-in server of stubs/server.py instead of the
 * outside services: the JVM system property `solbetro.server`, for example
 * `-Dsolbetro.server=http://127.0.0.1:54321`. Unset, every URL stays as written.
 */
const val SERVER_PROPERTY = "solbetro.server"

/** The hosts the stand-in serves: the placeholder `*.example` hosts and the Gemini API host. */
private val servedHost = Regex("^https?://([^/?#]+\\.example|generativelanguage\\.googleapis\\.com)(?=[/?#]|$)")

/**
 * [url] with its scheme and host replaced by the setting when the setting is set and [url] names a
 * host the stand-in serves, e.g. `https://api.backend.example/rest/v1/rpc/x` becomes
 * `http://127.0.0.1:54321/rest/v1/rpc/x`. Otherwise [url] unchanged.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty(SERVER_PROPERTY)?.trim()?.trimEnd('/')
    if (server.isNullOrEmpty()) return url
    val host = servedHost.find(url) ?: return url
    return server + url.substring(host.range.last + 1)
}
