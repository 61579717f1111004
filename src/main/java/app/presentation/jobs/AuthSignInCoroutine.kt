/*
 * Calls confirmAccountDeletion for the email. Success sets AuthSignedIn before onSuccess runs;
 * failure passes the exception's localizedMessage, possibly null, to onError.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel

suspend fun signInAuth(
    model: AuthViewModel,
    email: String,
    onSuccess: () -> Unit,
    onError: (String?) -> Unit,
) {
    model.authRepository.confirmAccountDeletion(email).fold(
        onSuccess = {
            model.mutableAuthState.value = AuthSignedIn
            onSuccess()
        },
        onFailure = { e ->
            onError(e.localizedMessage)
        },
    )
}
