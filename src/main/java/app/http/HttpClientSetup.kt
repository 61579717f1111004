/*
 * Sets a request builder's URL by passing a string to the URL builder's takeFrom.
 */
package app.http

import app.url.takeFrom

abstract class HttpClientSetup {

    companion object {
        fun setUrlFromString(builder: HttpRequestBuilder, urlString: String) {
            builder.url.takeFrom(urlString) // URLBuilder
        }

    }
}
