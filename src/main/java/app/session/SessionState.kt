package app.session

/** Where the sign-in stands: still loading, signed out, or [LoggedIn]. */
sealed class SessionState {
    data object Loading : SessionState()
    data object Unauthenticated : SessionState()
}
