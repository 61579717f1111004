/*
 * Builds the starting session state from the client's current session or, failing that, from a
 * UserSession decoded from the supabase_session preferences, with Unauthenticated when neither
 * gives one.
 */
package app.session

import android.content.Context
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.serialization.json.Json

internal class LoadStoredSession(private val holder: SessionManager) {
    suspend fun run(): SessionState {
        var session: UserSession? = holder.supabase.auth.currentSessionOrNull()
        if (session == null) {
            val prefs = holder.context.getSharedPreferences("supabase_session", Context.MODE_PRIVATE)
            val raw = prefs.getString("session_string", null)
            session = if (raw != null) {
                try {
                    Json.decodeFromString(UserSession.serializer(), raw)
                } catch (e: Exception) {
                    // A stored string that does not decode is treated like no stored session.
                    null
                }
            } else {
                null
            }
        }
        return if (session != null) {
            // The user id is null when the session has no user, and offline is false even when the
            // session came only from preferences.
            LoggedIn(session.user?.id, offline = false)
        } else {
            SessionState.Unauthenticated
        }
    }
}
