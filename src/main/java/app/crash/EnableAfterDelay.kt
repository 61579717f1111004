/*
 * Waits 8000 ms, which is eight seconds, then sets flagState to true; if the coroutine is
 * cancelled during the delay, the flag stays unchanged.
 */
package app.crash

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class EnableAfterDelay(@JvmField val flagState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(8000L)
        flagState.value = true
    }
}
