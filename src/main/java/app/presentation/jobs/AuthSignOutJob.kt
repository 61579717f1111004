/*
 * On every event from the session store, empties the cached subjects, routines, profile and chat,
 * resets authUserId to 0, and copies the event's login flag and user into uiState.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel

internal suspend fun signOut(viewModel: AuthViewModel) {
    viewModel.authRepository.sessionStore.events.collect { state ->
        viewModel.cachedSubjects.value = emptyList()
        viewModel.cachedRoutines.value = emptyList()
        viewModel.cachedProfile.value = ""
        viewModel.cachedChat.value = emptyList()
        viewModel.authUserId = 0L
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoggedIn = state.isAuthenticated, user = state.user)
    }
}
