/*
 * Applies values from a flow to the calendar view model's UI state, and the kind given at
 * construction decides how each value is read.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarStateCollector(
    private val calendarViewModel: CalendarViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 expects a whole CalendarUiState and replaces the state with it.
            0 -> calendarViewModel._uiState.value = value as CalendarUiState
            else -> {
                // Any other kind expects a Long time, which is copied into the current state while
                // all other fields are kept.
                val epochMillis = value as Long
                calendarViewModel._uiState.value = calendarViewModel._uiState.value.copy(currentTimeMillis = epochMillis)
            }
        }
    }
}
