package app.data

/** One event of a streamed Gemini reply: [StreamDelta], [StreamFailed] or [StreamDone]. */
sealed interface StreamEvent
