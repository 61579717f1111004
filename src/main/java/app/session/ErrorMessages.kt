/*
 * Turns an error response into text for the user. A Persian message in the JSON body is passed
 * through as it is. Otherwise the status code and keywords in the message and raw body choose one
 * of five fixed texts. isPersianMessage tests whether a string looks like such text rather than
 * technical output.
 */
package app.session

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Maps an HTTP error body and status code to a Persian message for the user.
 */
object ErrorMessages {

    val json = Json { ignoreUnknownKeys = true }

    // Between U+0600 and U+06FF which covers Arabic and Persian characters.
    val arabicPattern = Regex("[\u0600-\u06ff]")

    fun userMessage(body: String, code: Int): String {
        // A failed parse, a body that is not an object, or a missing or non-primitive field gives
        // an empty string instead of throwing; message wins over error.
        val apiMsg = runCatching {
            val el = json.parseToJsonElement(body).jsonObject
            val message = el["message"] ?: el["error"]
            message?.jsonPrimitive?.content
        }.getOrNull()?.trim().orEmpty()

        if (apiMsg.isNotEmpty() && arabicPattern.containsMatchIn(apiMsg)) return apiMsg

        // Keywords are searched in the message and the raw body together, lowercased, so code 200
        // with a body containing "JWT expired" still takes the first branch.
        val joined = "$apiMsg $body".lowercase()

        // Branches are tried in order, so 401 wins even when the body says not found; an unmatched
        // code such as 400 falls to the last text.
        return when {
            code == 401 ||
                joined.contains("jwt expired") ||
                joined.contains("invalid jwt") ||
                joined.contains("not authenticated") ->
                "نشست شما منقضی شده است. دوباره وارد شوید."
            code == 403 ||
                joined.contains("permission denied") ||
                joined.contains("row-level security") ->
                "اجازه\u0654 انجام این کار را ندارید."
            code == 404 || joined.contains("not found") ->
                "مورد موردنظر پیدا نشد."
            code in 500..599 || joined.contains("timeout") || joined.contains("connection") ->
                "مشکل موقت در سرور پیش آمد. کمی بعد دوباره تلاش کنید."
            else ->
                "اتصال به سرور برقرار نشد. اینترنت خود را بررسی کنید و دوباره تلاش کنید."
        }
    }

    /**
     * Needs at least one character from the Arabic block and none of the listed technical markers,
     * ignoring case.
     */
    fun isPersianMessage(message: String): Boolean =
        arabicPattern.containsMatchIn(message) &&
            !message.contains("Exception", ignoreCase = true) &&
            !message.contains("PGRST", ignoreCase = true) &&
            !message.contains("HTTP/", ignoreCase = true) &&
            !message.contains("supabase", ignoreCase = true)
}
