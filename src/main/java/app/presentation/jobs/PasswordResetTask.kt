/*
 * Asks the auth repository to send a password reset email, then reports through onSent or
 * onFailure and stores the recovery email only on success.
 */
package app.presentation.jobs

import app.ui.screens4.toFriendlyError
import com.solbetro.app.presentation.viewmodel.AuthViewModel

suspend fun resetPassword(
    viewModel: AuthViewModel,
    email: String,
    onSent: () -> Unit,
    onFailure: (String) -> Unit,
) {
    val result = viewModel.authRepository.sendPasswordReset(email.trim().lowercase())
    if (result.isSuccess) {
        viewModel.setRecoveryEmail(email.trim().lowercase())
        onSent()
    } else {
        // A failed result without an exception still gets a generic one, so a friendly message can
        // be built.
        val err = result.exceptionOrNull() ?: Exception("reset failed")
        onFailure(err.toFriendlyError(email.trim().lowercase(), isSignUp = false).message())
    }
}
