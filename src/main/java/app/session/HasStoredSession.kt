/*
 * Reports whether a session exists: first in the Supabase auth client's memory, then as a JSON
 * UserSession saved under session_string in the supabase_session preferences. Only a string that
 * decodes counts. The decoded session is not handed to the client.
 */
package app.session

import android.content.Context
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.serialization.json.Json

internal class HasStoredSession(private val holder: SessionManager) {
    suspend fun run(): Boolean {
        if (holder.supabase.auth.currentSessionOrNull() != null) return true
        val prefs = holder.context.getSharedPreferences("supabase_session", Context.MODE_PRIVATE)
        var stored: UserSession? = null
        val raw = prefs.getString("session_string", null)
        if (raw != null) {
            try {
                stored = Json.decodeFromString(UserSession.serializer(), raw)
            } catch (e: Exception) {
                // An unreadable stored session counts as no session.
            }
        }
        return stored != null
    }
}
