/*
 * Holds an HTTP reply's status code, body text and headers.
 */
package app.sync

data class TransportResponse(
    val status: Int,
    val body: String,
    val rawHeaders: Map<String, String>
)
