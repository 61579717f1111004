/*
 * An AuthState case that carries one email address string.
 */
package app.presentation.jobs

data class NeedsEmailConfirmation(val email: String) : AuthState()
