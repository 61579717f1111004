/*
 * Turns Gemini failures into Persian AiChatError values, each pairing a problem with a next step,
 * a retry action and an error kind. An HTTP error body goes through fromResponseBody, which pulls
 * out the status and message and passes them to fromErrorStatus. There the status text and the
 * HTTP code pick the first matching branch. Thrown exceptions go through fromException, which
 * reads the cause chain instead of a body. transientFailure is the shared fallback for both paths.
 */
package app.account

import app.data.AiChatError
import app.data.ErrorKind
import app.data.RetryAction
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Maps a Gemini failure to a concrete, Persian [AiChatError] explaining exactly what to try next.
 * Inspects the Google REST error `status` and the HTTP code; the free-text `message` is not parsed.
 */
internal object GeminiErrorMapper {

    /**
     * Reads the Google error shape {"error":{"status":…,"message":…}}. A body that is not JSON, or
     * that has no error object, gives a null pair, so only the HTTP code decides. For example, an
     * HTML page with code 503 reaches the 5xx branch and yields a TRANSIENT retry.
     */
    fun fromResponseBody(body: String, code: Int): AiChatError {
        val (status, message) = runCatching {
            val err = Json.parseToJsonElement(body).jsonObject["error"]?.jsonObject
            err?.get("status")?.jsonPrimitive?.contentOrNull to err?.get("message")?.jsonPrimitive?.contentOrNull
        }.getOrElse { null to null }
        return fromErrorStatus(status, code, message)
    }

    /**
     * Branches are checked top to bottom and the first match wins. The status is uppercased and
     * matched by substring, so it can outrank a conflicting code. For example, status
     * PERMISSION_DENIED with code 429 gives AUTH, not RATE_LIMITED. Apart from the check below,
     * the message plays no part in the choice.
     */
    fun fromErrorStatus(status: String?, code: Int, message: String?): AiChatError {
        val s = status?.uppercase().orEmpty()
        // With no status, no code and no message there is nothing to match, so the generic
        // transient error is returned directly.
        if (s.isEmpty() && code == 0 && message == null) return transientFailure()
        return when {
            "API_KEY_INVALID" in s || "API_KEY_NOT_VALID" in s || code == 401 -> AiChatError(
                "کلید API معتبر نیست یا منقضی شده.",
                "از صفحهٔ گوگل یک کلیدِ تازه بگیر و دوباره وارد کن.",
                RetryAction.OPEN_KEY_PAGE, ErrorKind.AUTH,
            )
            "API_KEY_DISABLED" in s -> AiChatError(
                "این کلید API در کنسولِ گوگل غیرفعال شده است.",
                "در کنسول کلید را فعال کن یا کلیدِ تازه‌ای بساز.",
                RetryAction.OPEN_KEY_PAGE, ErrorKind.AUTH,
            )
            "PERMISSION_DENIED" in s || code == 403 -> AiChatError(
                "این کلید اجازهٔ استفاده از Gemini را ندارد.",
                "در کنسولِ گوگل، APIِ «Generative Language» را برای این کلید فعال کن.",
                RetryAction.OPEN_KEY_PAGE, ErrorKind.AUTH,
            )
            "RESOURCE_EXHAUSTED" in s || code == 429 -> AiChatError(
                "سقفِ مجازِ این کلید API پر شده است.",
                "چند دقیقه صبر کن و دوباره امتحان کن؛ اگر زیاد تکرار شد، کلیدِ پرداختی بساز.",
                RetryAction.RETRY, ErrorKind.RATE_LIMITED,
            )
            "BLOCKED" in s || "SAFETY" in s || "PROHIBITED" in s || "RECITATION" in s -> BLOCKED_PROMPT
            "NOT_FOUND" in s || code == 404 -> AiChatError(
                "این مدل با کلیدِ شما در دسترس نیست.",
                "از تنظیمات › هوش مصنوعی مدلِ دیگری انتخاب کن.",
                RetryAction.OPEN_SETTINGS, ErrorKind.MODEL,
            )
            "INVALID_ARGUMENT" in s -> AiChatError(
                "درخواست قابل پردازش نبود (احتمالاً حجم یا نوعِ پیوست).",
                "پیوست‌ها را کم‌حجم‌تر کن یا متن را کوتاه‌تر بنویس.",
                RetryAction.RETRY, ErrorKind.UNKNOWN,
            )
            "UNAVAILABLE" in s || "INTERNAL" in s || code in 500..599 -> AiChatError(
                "سرور جمنای موقتاً پاسخ نمی‌دهد.",
                "چند لحظه دیگر دوباره امتحان کن.",
                RetryAction.RETRY, ErrorKind.TRANSIENT,
            )
            else -> transientFailure()
        }
    }

    /**
     * This shared instance is returned for any status containing BLOCKED, SAFETY, PROHIBITED or
     * RECITATION. No HTTP code alone leads here, and its retry action is left to AiChatError's
     * default.
     */
    val BLOCKED_PROMPT = AiChatError(
        "مدل از پاسخ به این پیام خودداری کرد.",
        "سؤال را با کلماتِ دیگری و در چارچوبِ مشاورهٔ تحصیلی بپرس.",
        kind = ErrorKind.BLOCKED,
    )

    /**
     * Fixed errors for recording cases. No status or exception mapping in this object produces
     * them, so callers have to pick them directly.
     */
    val audioNotFound = AiChatError(
        "فایلِ صدای ضبط‌شده پیدا نشد.",
        "یک بار دیگر ضبط کن.",
        kind = ErrorKind.TRANSIENT,
    )

    val audioNotSupported = AiChatError(
        "کلیدِ شما از تبدیلِ صوت به متن پشتیبانی نمی‌کند.",
        "در تنظیمات، مدلی را انتخاب کن که ورودیِ صوتی دارد (مثل Gemini Flash).",
        RetryAction.OPEN_SETTINGS, ErrorKind.MODEL,
    )

    val noSpeechDetected = AiChatError(
        "چیزی در این صدا تشخیص داده نشد.",
        "نزدیک‌تر به میکروفون و در محیطِ آرام‌تر دوباره ضبط کن.",
        kind = ErrorKind.TRANSIENT,
    )

    /**
     * This one sets neither a retry action nor a kind, so both come from AiChatError's defaults.
     */
    val responseTooLong = AiChatError(
        "پاسخ به‌دلیلِ محدودیتِ طول، ناتمام ماند.",
        "همین متن را نگه داشته‌ام؛ در پیامِ بعدی بنویس «ادامه بده» تا از همان‌جا ادامه کند.",
    )

    /**
     * generateSequence walks e and each cause until null, and each any() below runs over that
     * chain again. Class names are matched as text as well as by type, so wrapped or
     * library-specific exceptions are still classified. For example, an IOException caused by a
     * SocketTimeoutException counts as a timeout.
     */
    fun fromException(e: Exception, hadPartial: Boolean): AiChatError {
        val chain = generateSequence(e as Throwable) { it.cause }
        val isTimeout = chain.any {
            val n = it::class.java.name
            n.contains("Timeout", ignoreCase = true) || n.contains("SocketTimeout", ignoreCase = true) ||
                it is TimeoutException
        }
        val isOffline = chain.any {
            val n = it::class.java.name
            "UnknownHost" in n || "NoRouteToHost" in n || "NetworkUnavailable" in n ||
                it is UnknownHostException || it is NoRouteToHostException
        }
        // The order sets precedence: a partial reply beats timeout, and timeout beats offline. A
        // stream cut by a timeout after some text therefore reports the interruption.
        return when {
            hadPartial -> AiChatError(
                "پاسخ در میانه قطع شد.",
                "احتمالاً وی‌پی‌ان ناپایدار بوده؛ آن را روی حالتِ پایدار بگذار و دوباره بفرست (همین متن حفظ شده).",
                RetryAction.RETRY, ErrorKind.TRANSIENT,
            )
            isTimeout -> AiChatError(
                "ارتباط با سرور جمنای طول کشید و قطع شد.",
                "وی‌پی‌ان باید روشن و پایدار باشد؛ سرور را عوض کن و دوباره امتحان کن.",
                RetryAction.RETRY, ErrorKind.TRANSIENT,
            )
            isOffline -> AiChatError(
                "به اینترنت وصل نیستم.",
                "اگر اینترنتت کار می‌کند، مشکل از وی‌پی‌ان است: جمنای بدون فیلترشکن باز نمی‌شود. وی‌پی‌ان را روشن کن و دوباره امتحان کن.",
                RetryAction.RETRY, ErrorKind.TRANSIENT,
            )
            else -> AiChatError(
                "به سرور جمنای وصل نشدم.",
                "وی‌پی‌ان را روشن کن (با وی‌پی‌ان‌های معمولی هم گاهی کار نمی‌کند — سرور/پروتکل را عوض کن) و دوباره امتحان کن.",
                RetryAction.RETRY, ErrorKind.TRANSIENT,
            )
        }
    }

    /**
     * A new instance is built on each call. It covers empty input and any unmatched case, such as
     * code 400 with status FAILED_PRECONDITION.
     */
    fun transientFailure(): AiChatError = AiChatError(
        "در ارتباط با جمنای مشکلی پیش آمد.",
        "دوباره امتحان کن؛ اگر تکرار شد، کلید و مدل را از تنظیمات بررسی کن.",
        RetryAction.RETRY, ErrorKind.TRANSIENT,
    )
}
