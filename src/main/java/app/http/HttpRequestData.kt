/*
 * Holds the immutable form of a request and reads engine capabilities from the map stored under
 * engineCapabilitiesKey in its attributes.
 */
package app.http

import app.capability.EngineCapabilityKey
import app.content.OutgoingContent
import app.engine.engineCapabilitiesKey
import app.url.Headers
import app.url.HttpMethod
import app.url.ParsedUrl
import kotlinx.coroutines.Job
import properties.Attributes

class HttpRequestData(
    val url: ParsedUrl,
    val method: HttpMethod,
    val headers: Headers,
    val body: OutgoingContent,
    val executionContext: Job,
    val attributes: Attributes
) {
    /**
     * An empty set when no capability map is present.
     */
    val attributeKeys = attributes.getOrNull(engineCapabilitiesKey)?.keys ?: emptySet()

    fun getExtension(): Any? = attributes.getOrNull(engineCapabilitiesKey)?.get(EngineCapabilityKey)

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"

}
