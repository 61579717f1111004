/*
 * Sets up a request with method G4.u_2.c, a url set through h(G4.h_2.c) and a body made by
 * encoding payload as a JsonObject with client.json.
 */
package app.account

import app.http.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonObject

/** Lambdas */
class RequestConfigurer(
    val primaryRegion: app.network.Region,
    val fallbackRegion: app.network.Region,
    val client: app.network.HttpClientApi,
    val payload: JsonObject,
    val caseIndex: Int,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.method = G4.u_2.c
        builder.url.h(G4.h_2.c)
        // x-region is first written with fallbackRegion's code and later assigned primaryRegion's
        // code through headers under the same name.
        builder.header("x-region", fallbackRegion.code)

        val s = client.json.J(typeOf<JsonObject>(), payload)
        builder.setBody(s)
        builder.headers["x-region"] = primaryRegion.code
    }
}
