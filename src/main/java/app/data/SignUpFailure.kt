/*
 * Sign-up result wrapping a Throwable; toString prints it as "Failure(error=...)".
 */
package app.data

internal data class SignUpFailure(val error: Throwable) : SignUpResult() {
    override fun toString(): String = "Failure(error=$error)"
}
