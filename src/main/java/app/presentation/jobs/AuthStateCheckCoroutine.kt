package app.presentation.jobs

import app.session.LoggedIn
import com.solbetro.app.presentation.viewmodel.AuthViewModel

suspend fun checkAuthState(model: AuthViewModel) {
    model.authRepository.restoreSession()
    val session = model.authRepository.sessionManager.sessionState.value
    // Email confirmation is resolved only if the session is still LoggedIn after restoreSession().
    if (session is LoggedIn) {
        model.resolveEmailConfirmation()
    }
}
