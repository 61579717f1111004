/*
 * Configures an authenticated request for a user. Both cases send the same apikey header, a bearer
 * token from session and the same r5.H_2.q call, and they differ only in method and body. Any
 * caseIndex other than 0 takes the second form.
 */
package app.account

import app.http.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonPrimitive

/** Lambdas */
class ApiRequestConfigurer(
    val caseIndex: Int,
    val session: app.auth.Session,
    val userId: String,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        when (caseIndex) {
            0 -> {
                builder.method = G4.u_2.c
                builder.header("apikey", "YOUR_SUPABASE_ANON_KEY")
                builder.header("Authorization", "Bearer " + session.accessToken)
                r5.H_2.q(builder, G4.d_2.a)
                // JsonPrimitive turns userId into a quoted, escaped JSON string, so a quote inside
                // it cannot break the object.
                builder.setBody(("{\"p_user_id\": " + JsonPrimitive(userId).toString() + "}").toByteArray(Charsets.UTF_8))
            }
            else -> {
                builder.method = G4.u_2.e
                builder.header("apikey", "YOUR_SUPABASE_ANON_KEY")
                builder.header("Authorization", "Bearer " + session.accessToken)
                r5.H_2.q(builder, G4.d_2.a)
                // Here userId is sent as the raw body text, without any JSON wrapping.
                builder.setBody(userId.toByteArray(Charsets.UTF_8))
            }
        }
    }
}
