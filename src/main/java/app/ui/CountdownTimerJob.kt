package app.ui

import androidx.compose.runtime.MutableLongState
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Updates the current time at most once per second until the deadline has passed.
suspend fun CoroutineScope.CountdownTimerJob(
    deadlineMillis: Long,
    nowMillis: MutableLongState
) {
    while (true) {
        nowMillis.longValue = System.currentTimeMillis()
        val remaining = deadlineMillis - nowMillis.longValue
        // The latest time is written before this check, so observers see a time at or past the
        // deadline.
        if (remaining <= 0L)
            return
        // With 350 ms left this sleeps 350, not 1000, so it wakes right at the deadline.
        delay(min(1000L, remaining))
    }
}
