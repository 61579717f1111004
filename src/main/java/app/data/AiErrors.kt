package app.data

/** Errors raised before any request is sent to Gemini. */
object AiErrors {
    val missingApiKey = AiChatError(
        "کلید API جمنای ثبت نشده است.",
        "از تنظیمات › هوش مصنوعی کلید را وارد کن.",
        RetryAction.OPEN_SETTINGS, ErrorKind.NO_KEY,
    )
}
