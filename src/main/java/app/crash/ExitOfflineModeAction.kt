package app.crash

import T.Z_2
import android.content.SharedPreferences

class ExitOfflineModeAction(
    @JvmField val preferences: SharedPreferences,
    @JvmField val offlineState: Z_2<Boolean>
) : kotlin.jvm.internal.j(
    0,
    kotlin.jvm.internal.k_2::class.java,
    "exitOfflineMode",
    "AuthGate\$exitOfflineMode(Landroid/content/SharedPreferences;Landroidx/compose/runtime/MutableState;)V",
    0
), () -> Unit {
    /**
     * apply() writes offline_mode asynchronously. offlineState is set at once, so the UI can
     * change before the write reaches disk.
     */
    override fun invoke() {
        preferences.edit().putBoolean("offline_mode", false).apply()
        offlineState.value = false
    }
}
