package app.data

/** What the error's button offers. */
enum class RetryAction { NONE, RETRY, OPEN_KEY_PAGE, OPEN_SETTINGS }
