/*
 * Suspends the calling coroutine for 500 milliseconds, half a second.
 */
package app.presentation.jobs

suspend fun delayTimer() {
    kotlinx.coroutines.delay(500)
}
