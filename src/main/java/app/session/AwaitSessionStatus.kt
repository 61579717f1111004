/*
 * Suspends until the Supabase auth session status is anything but Initializing, so later reads see
 * a settled session.
 */
package app.session

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.flow.first

internal class AwaitSessionStatus(private val holder: SessionManager) {
    suspend fun run() {
        holder.supabase.auth.sessionStatus.first { it !is SessionStatus.Initializing }
    }
}
