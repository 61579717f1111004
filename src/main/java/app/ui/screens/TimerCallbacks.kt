package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.presentation.jobs.TimerGoalCheck
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import kotlinx.coroutines.launch

/**
 * Mode 0 launches a [TimerGoalCheck] for the given minutes; other modes store
 * the given text in the timer state.
 */
class TimerCallbacks(
    @JvmField val viewModel: TimerViewModel,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override operator fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val minutes = input as Int
                val timer = viewModel
                // Nothing is launched unless subjectId is non-zero and minutes is not negative.
                // Other input is dropped without feedback.
                if (timer.subjectId != 0L && minutes >= 0) {
                    // The job receives both minutes and minutes * 60 in Int arithmetic; for
                    // example, 25 gives 1500.
                    timer.viewModelScope.launch { TimerGoalCheck(timer, minutes, minutes * 60)() }
                }
            }
            else -> {
                val text = input as String
                val state = viewModel._uiState
                // The current state is replaced by a copy of it whose manualMinutes field holds the
                // given text.
                state.value = state.value.copy(manualMinutes = text)
            }
        }
    }
}
