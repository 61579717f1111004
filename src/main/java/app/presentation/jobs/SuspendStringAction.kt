/*
 * Emits today's key into a string flow.
 */
package app.presentation.jobs

import app.ui.support.todayKey
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.emitChangedDate() {
    emit(todayKey())
}
