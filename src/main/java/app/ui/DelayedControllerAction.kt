package app.ui

import kotlinx.coroutines.delay

// Triggers the controller, waits 3.2 s, then reports completion.
suspend fun DelayedControllerAction(controller: u0.a_2, onFinished: () -> Unit) {
    controller.a(0)
    delay(3200L)
    // Runs only if the delay completes without being cancelled.
    onFinished()
}
