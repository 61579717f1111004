/*
 * Holds an already-split URL together with its raw text and rejects out-of-range ports. The
 * encoded parts are derived lazily from rawUrl the first time each one is read, with ActionInvoker
 * kind 0 supplying the path and UrlPartExtractor supplying the rest.
 */
package app.url

public class ParsedUrl(
    public val schemeOrNull: UrlScheme?,
    public val host: String,
    public val port: Int,
    pathSegments: ArrayList<String>,
    parameters: QueryParameters,
    fragment: String,
    public val username: String?,
    public val password: String?,
    public val trailingQuery: Boolean,
    public val rawUrl: String,
) {
    public val schemeOrDefault: UrlScheme

    public val encodedPath: Lazy<Any>

    public val encodedQuery: Lazy<String?>

    public val encodedUsername: Lazy<String?>

    public val encodedPassword: Lazy<String?>

    public val encodedFragment: Lazy<String?>

    init {
        // Valid ports run from 0 through 65535; a value of 65536 or -1 throws
        // IllegalArgumentException.
        if (port < 0 || port >= 65536) {
            throw IllegalArgumentException("Port must be between 0 and 65535, or 0 if not set. Provided: $port")
        }
        lazy(SegmentsInitializer(0, pathSegments))
        // The extractors offset by this scheme's name length, so a missing scheme still gives them
        // an offset to work from.
        schemeOrDefault = schemeOrNull ?: UrlScheme.Default
        encodedPath = lazy(ActionInvoker(pathSegments, 0, this))
        encodedQuery = lazy(UrlPartExtractor(this, 0))
        lazy(UrlPartExtractor(this, 1))
        encodedUsername = lazy(UrlPartExtractor(this, 2))
        encodedPassword = lazy(UrlPartExtractor(this, 3))
        encodedFragment = lazy(UrlPartExtractor(this, 4))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode depend only on rawUrl, so two instances with the same raw text are
        // equal whatever their other fields hold.
        if (other != null && ParsedUrl::class.java == other.javaClass) {
            return rawUrl == (other as ParsedUrl).rawUrl
        }
        return false
    }

    override fun hashCode(): Int =
        rawUrl.hashCode()

    override fun toString(): String =
        rawUrl
}
