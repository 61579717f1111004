/*
 * Calls signUp for the email and hands onResult null on success, or the failure converted with
 * isSignUp set to true.
 */
package app.presentation.jobs

import app.ui.screens4.toFriendlyError
import com.solbetro.app.presentation.viewmodel.AuthViewModel

suspend fun authRequestJob(
    viewModel: AuthViewModel,
    email: String,
    onResult: (AuthError?) -> Unit
) {

    val result = viewModel.authRepository.signUp(email)

    val error = result.exceptionOrNull()
        ?.let { it.toFriendlyError(email, isSignUp = true) }

    onResult(error)
}
