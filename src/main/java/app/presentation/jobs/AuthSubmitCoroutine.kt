/*
 * Signs in with a trimmed, lowercased username; failure becomes a form error in the auth state,
 * while success updates remembered credentials and ends with AuthSuccess.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel
import app.ui.screens4.ColorSchemeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthViewModel.submitAuth(username: String, password: String, rememberMe: Boolean) {
    val state = mutableAuthState
    val resolvedUsername = username.trim().lowercase()

    authRepository.signIn(resolvedUsername, password)
        .onFailure { err ->
            val formError = ColorSchemeFactory.toFormError(err, resolvedUsername, isSignUp = false)
            state.value = ErrorResult(formError.message, formError)
            // Leaving here skips the credential and confirm-email steps below.
            return
        }

    if (rememberMe) {
        withContext(Dispatchers.IO) { rememberCredentials(credentialsStore, resolvedUsername, password) }
    } else {
        // Without remember me, any previously saved credentials are cleared.
        credentialsStore.clear()
    }

    clearPendingConfirmEmail()
    state.value = AuthSuccess
}
