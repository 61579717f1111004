/*
 * Requests deletion through authRepository and passes applyResult either success with no message
 * or failure with the error's localized message.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel

internal suspend fun AuthViewModel.runAuthResult(
    applyResult: (success: Boolean, errorMessage: String?) -> Unit
) {
    val result = authRepository.requestDeletion()
    result.onSuccess { applyResult(true, null) }
    result.onFailure { error -> applyResult(false, error.localizedMessage) }
}
