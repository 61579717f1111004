/*
 * The states of the sign-in screens. Error carries a display message and an optional AuthError,
 * and EmailConfirmationNeeded carries the address awaiting its code.
 */
package state

import app.presentation.jobs.AuthError

/** What the sign-in / sign-up screens show. */
sealed class AuthState {
    data object Idle : AuthState()
    data object Loading : AuthState()
    data object Success : AuthState()
    data class Error(val message: String, val failure: AuthError?) : AuthState()
    data class EmailConfirmationNeeded(val email: String) : AuthState()
}
