package app.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.delay

// Triggers the controller, waits 3.2 s, then reports completion.
suspend fun DelayedControllerAction(controller: HapticFeedback, onFinished: () -> Unit) {
    controller.performHapticFeedback(HapticFeedbackType.LongPress)
    delay(3200L)
    // Runs only if the delay completes without being cancelled.
    onFinished()
}
