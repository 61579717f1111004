/*
 * Emits once right away, then again every minute until collection stops.
 */
package app.presentation.jobs

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.periodicRefresh() {
    while (true) {
        emit(Unit)
        delay(60_000)
    }
}
