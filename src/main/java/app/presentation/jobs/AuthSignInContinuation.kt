/*
 * Performs Google sign-in in two steps. The helper first returns a credential, and the
 * credential's ID token and nonce are then passed to the repository. The function ends by setting
 * AuthState to Idle, Success or Error.
 */
package app.presentation.jobs

import android.app.Activity
import app.billing.CancelledException
import app.ui.screens4.toFriendlyError
import app.billing.signIn
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import state.AuthState

internal suspend fun AuthViewModel.googleSignIn(activity: Activity) {
        try {
        // Step 1 – fetch the sign-in credential.
        val credentialResult = googleSignInHelper.signIn(activity)
        val credentialError = credentialResult.exceptionOrNull()

        // Sign-in cancelled by the user – go back to Idle quietly.
        if (credentialError is CancelledException) {
            mutableAuthState.value = AuthState.Idle
            return
        }

        // Step 2 – exchange the credential with the auth repository.
        var signInError = credentialError
        // Only a successful credential reaches the repository. A credential error other than
        // cancellation skips step 2 and is reported as Error.
        if (signInError == null) {
            val credential = credentialResult.getOrThrow()
            // A missing ID token is sent as an empty string. Only the failure of the returned
            // Result is kept.
            signInError = authRepository.anchorDeviceTrial(credential.idToken.orEmpty(), credential.nonce)
                .exceptionOrNull()
        }

        mutableAuthState.value = if (signInError == null) {
            resolveEmailConfirmation()
            AuthState.Success
        } else {
            val fe = signInError.toFriendlyError(null, false)
            AuthState.Error(fe.message(), fe)
        }
        } finally {
            // This runs on every exit, including the early cancel return and thrown exceptions, so
            // the in-progress flag is always cleared.
            signInInProgress = false
        }
    }
