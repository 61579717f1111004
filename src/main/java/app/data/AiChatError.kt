/*
 * Error shown in AI chat, with an optional solution hint, a retry action and a kind.
 */
package app.data

data class AiChatError(
    val message: String,
    val solution: String? = null,
    val action: RetryAction = RetryAction.NONE,
    val kind: ErrorKind = ErrorKind.UNKNOWN
) {
    /**
     * Appends the solution after one space only when it is non-blank; for example "Timed out" with
     * "Try again." gives "Timed out Try again.".
     */
    fun fullMessage(): String =
        if (solution.isNullOrBlank()) message else "$message $solution"
}
