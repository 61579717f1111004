/*
 * Copies the Supabase auth session status into the holder's session state until the coroutine is
 * cancelled: Authenticated sets LoggedIn with the user id, and NotAuthenticated resets to
 * Unauthenticated only after a login was seen.
 */
package app.session

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus

internal class AwaitSessionLoaded(private val holder: SessionManager) {
    suspend fun run(): Nothing {
        // Seeded from the current state, so a NotAuthenticated status while the state was never
        // LoggedIn changes nothing.
        var wasLoggedIn = holder._sessionState.value is LoggedIn
        holder.supabase.auth.sessionStatus.collect { status ->
            when (status) {
                is SessionStatus.Authenticated -> {
                    wasLoggedIn = true
                    holder._sessionState.value = LoggedIn(status.session.user?.id, offline = false)
                }
                is SessionStatus.NotAuthenticated -> if (wasLoggedIn) {
                    wasLoggedIn = false
                    holder._sessionState.value = SessionState.Unauthenticated
                }
                else -> Unit
            }
        }
    }
}
