package app.ui.screens

import app.coroutines.CoroutineRunner
import app.presentation.jobs.TimerGoalCheck
import app.presentation.jobs.TimerState
import com.solbetro.app.presentation.viewmodel.TimerViewModel

/**
 * Mode 0 launches a [TimerGoalCheck] for the given minutes; other modes store
 * the given text in the timer state.
 */
class TimerCallbacks(
    @JvmField val viewModel: TimerViewModel,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override operator fun invoke(a: Any?) {
        when (mode) {
            0 -> {
                val minutes = a as Int
                val timer = viewModel
                // Nothing is launched unless subjectId is non-zero and minutes is not negative.
                // Other input is dropped without feedback.
                if (timer.subjectId != 0L && minutes >= 0) {
                    // The job receives both minutes and minutes * 60 in Int arithmetic; for
                    // example, 25 gives 1500.
                    CoroutineRunner.launch(
                        androidx.lifecycle.V_2.l(timer),
                        null,
                        null,
                        TimerGoalCheck(timer, minutes, minutes * 60, null),
                        3,
                    )
                }
            }
            else -> {
                val error = a as String
                val timer = viewModel
                val state = timer.uiState
                // The current state is replaced by a copy of it whose error field holds the given
                // text.
                state.updateState(
                    null,
                    TimerState.copy(
                        state.value as TimerState,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        0L,
                        0,
                        0L,
                        0L,
                        false,
                        false,
                        error,
                        0,
                        null,
                        14335,
                    ),
                )
            }
        }
    }
}
