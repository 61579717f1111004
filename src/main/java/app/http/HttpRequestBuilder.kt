/*
 * Collects a request's URL, method, headers, body, job and attributes in mutable form before it is
 * sent. The body starts as EmptyBody and the method as Get, and takeFrom copies another builder's
 * state into this one.
 */
package app.http

import app.reflect.BodyType
import app.request.EmptyBody
import app.ui2.AchievementProgressBars
import app.url.HeadersBuilder
import app.url.HttpMessageBuilder
import app.url.HttpMethod
import app.url.URLBuilder
import kotlinx.coroutines.Job
import properties.AttributeKey
import properties.Attributes

class HttpRequestBuilder : HttpMessageBuilder {
    val url: URLBuilder = URLBuilder()
    var method: HttpMethod = HttpMethod.Get

    override val headers: HeadersBuilder = HeadersBuilder()

    var body: Any = EmptyBody

    var executionContext: Job = Job()

    val attributes: Attributes = Attributes()

    /**
     * A null body type removes the key rather than storing null, so a later getOrNull returns
     * null.
     */
    fun setBodyType(bodyType: BodyType?) {
        if (bodyType == null) {
            attributes.remove(BodyTypeAttributes.bodyTypeAttributeKey)
        } else {
            attributes.put(BodyTypeAttributes.bodyTypeAttributeKey, bodyType)
        }
    }

    fun takeFrom(builder: HttpRequestBuilder) {
        // The Job and body are assigned by reference, so both builders then share the same
        // objects.
        executionContext = builder.executionContext
        method = builder.method
        body = builder.body

        setBodyType(builder.attributes.getOrNull(BodyTypeAttributes.bodyTypeAttributeKey))
        headers.copyFrom(builder.headers)
        AchievementProgressBars.takeFrom(url, builder.url)
        // re-set the copied path segments
        url.encodedPathSegments = url.encodedPathSegments

        val builderAttributes = builder.attributes
        val attributes = attributes

        // Overwrites matching keys; keys only this builder holds are kept, except a body type key
        // cleared above.
        for (key in builderAttributes.allKeys) {
            @Suppress("UNCHECKED_CAST")
            attributes.put(key as AttributeKey<Any>, builderAttributes[key])
        }
    }
}
