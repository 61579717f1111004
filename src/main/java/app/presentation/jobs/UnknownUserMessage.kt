/*
 * An AuthError whose message is exactly the text it was built with.
 */
package app.presentation.jobs

data class Unknown(val userMessage: String) : AuthError {
    override fun message(): String = userMessage
}
