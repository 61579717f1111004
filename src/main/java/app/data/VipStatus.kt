package app.data

import android.os.SystemClock

data class VipStatus(
    val trialStart: Long? = null,
    val trialEnd: Long? = null,
    val isPremium: Boolean = false,
    val subExpiresAt: Long? = null,
    val subStart: Long? = null,
    val serverNow: Long? = null,
    val serverNowAtDeviceElapsed: Long? = null
) {
    companion object {
        // Last known server time, advanced by the device time elapsed since it was taken;
        // falls back to the local clock when no server time is known.
        fun serverTimeMillis(status: VipStatus): Long {
            val now = SystemClock.elapsedRealtime()
            return status.serverNow?.let { snap ->
                val d = status.serverNowAtDeviceElapsed
                // Clamped so the result never falls below snap; e.g. snap 1_000_000, d 500, now
                // 2_500 gives 1_002_000.
                if (d != null) snap + (now - d).coerceAtLeast(0L) else snap
            } ?: System.currentTimeMillis()
        }
    }
    /**
     * Needs both trialStart and trialEnd; the trial is inactive at trialEnd exactly.
     */
    fun isTrialActive(): Boolean {
        if (trialStart == null) return false
        val e = trialEnd ?: return false
        return serverTimeMillis(this) < e
    }
    fun remainingDays(): Int {
        val e = trialEnd ?: return 0
        val left = e - serverTimeMillis(this)
        // Whole days, rounded down: 1.9 days left gives 1.
        return if (left <= 0) 0 else (left / 86_400_000L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }
}
