package app.data

/** Result of a one-shot Gemini text request: [ChatSuccess] or [ChatFailure]. */
sealed interface ChatResult
