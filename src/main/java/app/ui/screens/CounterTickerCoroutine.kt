/*
 * Adds one to the counter roughly every second while the flag is true, and stops only when its
 * coroutine is cancelled.
 */
package app.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun CounterTickerCoroutine(enabledState: MutableState<Boolean>, counter: MutableIntState) {
    while (true) {
        delay(1000)
        // The flag is read on each tick, so clearing it pauses counting without restarting the
        // loop.
        if (enabledState.value) counter.intValue++
    }
}
