package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** وقتی [enabledState] روشن است، شمارش معکوس ۶۰۰ ثانیه‌ای را هر ثانیه یکی کم می‌کند. */
@Composable
fun CountdownLoop(
    enabledState: MutableState<Boolean>,
    countdown: MutableIntState,
) {
    // Keyed on the flag. Switching it on restarts from 600, and switching it off cancels the loop
    // and leaves the count where it stopped.
    LaunchedEffect(enabledState.value) {
        if (enabledState.value) {
            countdown.intValue = 600
            while (countdown.intValue > 0) {
                delay(1_000L)
                countdown.intValue -= 1
            }
        }
    }
}
