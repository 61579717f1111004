/*
 * An auth result that carries a message and an optional AuthError.
 */
package app.presentation.jobs

data class ErrorResult(
    val message: String,
    val failure: AuthError?,
) : AuthResult {
    override fun toString(): String = "Error(message=$message, failure=$failure)"
}
