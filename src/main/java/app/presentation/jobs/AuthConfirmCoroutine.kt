/*
 * Signs up with the given credentials and refreshes the session. Success clears the pending
 * confirmation and sets AuthConfirmed; failure becomes a user message through AuthErrors, passed
 * to onError.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel
import errors.AuthErrors

suspend fun confirmAuth(
    model: AuthViewModel,
    email: String,
    password: String,
    onError: (String) -> Unit,
) {
    model.authRepository.signUpAndRefresh(email, password).fold(
        onSuccess = {
            model.clearPendingConfirmation()
            model.mutableAuthState.value = AuthConfirmed
        },
        onFailure = { e ->
            val msg = AuthErrors.from(e ?: Exception("confirm failed"), email, true).userMessage()
            onError(msg)
        },
    )
}
