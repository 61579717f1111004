/*
 * Runs until cancelled. Every 500 ms it recomputes the running timer's elapsed time under
 * StudyTimer.lock and publishes it to StudyTimer.stateFlow.
 */
package app.billing

import android.os.SystemClock
import kotlinx.coroutines.delay

/** هر ۵۰۰ میلی‌ثانیه زمان سپری‌شدهٔ تایمرِ در حال اجرا را به‌روز می‌کند. */
internal class TimerTickCoroutine {
    suspend fun run() {
        while (true) {
            delay(500)
            val now = SystemClock.elapsedRealtime()
            synchronized(StudyTimer.lock) {
                val info = StudyTimer.stateFlow.value
                if (info.isRunning && info.subjectId != 0L) {
                    // Uses the monotonic clock: 60,000 ms accumulated plus 2,000 ms since
                    // startedAt publishes 62,000.
                    val elapsed = StudyTimer.accumulatedElapsed + (now - StudyTimer.startedAt)
                    StudyTimer.stateFlow.value = info.copy(elapsedMillis = elapsed)
                }
            }
        }
    }
}
