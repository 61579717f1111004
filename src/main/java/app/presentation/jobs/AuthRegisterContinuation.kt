/*
 * Signs up through the auth repository and maps each kind of result to an AuthState. An email that
 * still awaits confirmation is kept in the saved state.
 */
package app.presentation.jobs

import app.data.EmailTaken
import app.data.NeedsEmailConfirmation
import app.data.SignUpFailure
import app.data.SignUpSuccess
import app.ui.screens4.toFriendlyError
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import state.AuthState

internal suspend fun AuthViewModel.register(email: String, password: String, username: String) {
        val normalizedEmail = email.trim().lowercase()
        mutableAuthState.value = when (val r = authRepository.checkEmailExists(normalizedEmail, password, username)) {
            is SignUpSuccess         -> {
                // A direct success leaves no confirmation outstanding, so any remembered pending
                // email is cleared.
                clearPendingConfirmEmail()
                AuthState.Success
            }
            is NeedsEmailConfirmation -> {
                val confirm = AuthState.EmailConfirmationNeeded(r.email)
                // The address is written to savedStateHandle under this key, so it survives
                // process recreation along with the view model's saved state.
                savedStateHandle["auth_pending_confirm_email"] = r.email
                confirm
            }
            is EmailTaken            -> AuthState.Error(
                "این ایمیل قبلاً حساب ساخته است. از صفحهٔ ورود وارد شوید یا اگر رمزتان را فراموش کرده‌اید، آن را بازیابی کنید.",
                null
            )
            is SignUpFailure         -> {
                val fe = r.error.toFriendlyError(normalizedEmail, true)
                AuthState.Error(fe.message(), fe)
            }
        }
    }
