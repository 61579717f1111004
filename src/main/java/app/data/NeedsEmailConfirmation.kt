/*
 * Sign-up result that carries the email address still awaiting confirmation.
 */
package app.data

internal data class NeedsEmailConfirmation(val email: String) : SignUpResult()
