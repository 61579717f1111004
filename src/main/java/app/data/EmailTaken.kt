/*
 * Sign-up result that carries the email address which is already taken.
 */
package app.data

internal data class EmailTaken(val email: String) : SignUpResult()
