package app.data

/** Result of a one-shot Gemini JSON request: [ApiSuccess] or [ApiFailure]. */
sealed interface ApiResult
