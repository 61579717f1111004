/*
 * Completes a password reset from a token and the new password entered twice. Success is reported
 * through view model state and onSuccess, and failure through onError with a friendly message.
 */
package app.presentation.jobs

import app.ui.screens4.toFriendlyError
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import state.AuthState

class PasswordResetAction(
    private val viewModel: AuthViewModel,
    private val token: String,
    private val newPassword: String,
    private val confirmPassword: String,
    private val onSuccess: () -> Unit,
    private val onError: Function1<String, Unit>
) {
    suspend fun reset() {
        val result = this.viewModel.authRepository.recoverWithCode(this.token, this.newPassword, this.confirmPassword)
        if (result.isSuccess) {
            // Auth state goes back to Idle and a success notice is posted before onSuccess runs,
            // so the caller sees the updated state.
            this.viewModel.mutableAuthState.value = AuthState.Idle
            this.viewModel.mutableError.value = AuthNotice("رمز عبور با موفقیت تغییر کرد. حالا با رمز جدید وارد شوید.", true)
            this.onSuccess.invoke()
        } else {
            // A failure with no exception still produces a message, because a generic exception is
            // substituted.
            this.onError.invoke((result.exceptionOrNull() ?: Exception("reset failed")).toFriendlyError(this.token, false).message())
        }
    }
}
