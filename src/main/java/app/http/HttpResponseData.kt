/*
 * Carries a received response's status, headers, protocol version, body and coroutine context.
 */
package app.http

import app.date.GmtDate
import app.date.GmtDateUtils
import app.url.Headers
import app.url.HttpProtocolVersion
import app.url.HttpStatusCode
import kotlin.coroutines.CoroutineContext

class HttpResponseData(
    val statusCode: HttpStatusCode,
    val requestTime: GmtDate,
    val headers: Headers,
    val version: HttpProtocolVersion,
    val body: Any,
    val callContext: CoroutineContext,
) {
    /**
     * Set once at construction, unlike requestTime, which the caller passes in.
     */
    val responseTime: GmtDate = GmtDateUtils.create(null)

    override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
