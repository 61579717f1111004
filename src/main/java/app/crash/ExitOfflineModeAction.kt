package app.crash

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/** AuthGate's exitOfflineMode: turns offline mode off, which brings the account step back. */
class ExitOfflineModeAction(
    @JvmField val preferences: SharedPreferences,
    @JvmField val offlineState: MutableState<Boolean>
) : () -> Unit {
    /**
     * apply() writes offline_mode asynchronously. offlineState is set at once, so the UI can
     * change before the write reaches disk.
     */
    override fun invoke() {
        preferences.edit().putBoolean("offline_mode", false).apply()
        offlineState.value = false
    }
}
