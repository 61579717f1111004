/*
 * Signs out only the current session through Supabase auth's LOCAL scope.
 */
package app.session

import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.auth

internal class RefreshLocalSession(private val holder: SessionManager) {
    suspend fun run() {
        holder.supabase.auth.signOut(SignOutScope.LOCAL)
    }
}
