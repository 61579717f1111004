/*
 * Reacts to the routine sync result. A running job raises the error flag and stops, an idle one
 * does nothing, and a finished one clears both flags and reports counts in a snackbar. Only the
 * finished path reaches the reset of the view model's subjects state.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.presentation.jobs.DoneResult
import app.presentation.jobs.IdleResult
import app.presentation.jobs.SyncResult
import app.presentation.jobs.WorkingResult
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel

suspend fun routineSaveCheck(
    snackbarHost: SnackbarHostState,
    viewModel: SubjectsRoutinesViewModel,
    routineState: State<SyncResult>,
    showError: MutableState<Boolean>,
    saving: MutableState<Boolean>,
) {
    when (val value = routineState.value) {
        is WorkingResult -> {
            showError.value = true
            return
        }
        is DoneResult -> {
            showError.value = false
            saving.value = false
            // Each count adds a message only when it is above zero: added 3 and skipped 0 give one
            // message, while both above zero give two messages joined by a fixed separator.
            val messages =
                buildList {
                    if (value.added > 0) {
                        add(
                            DigitFormatter.format(value.added) +
                                " \u0631\u0648\u062a\u06cc\u0646 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                        )
                    }
                    if (value.skipped > 0) {
                        add(
                            DigitFormatter.format(value.skipped) +
                                " \u062a\u0627 \u0627\u0632 \u0642\u0628\u0644 \u062f\u0627\u0634\u062a\u06cc\u062f",
                        )
                    }
                }
            if (messages.isNotEmpty()) {
                // showSnackbar suspends until the snackbar is dismissed, so the reset below waits
                // for it.
                snackbarHost.showSnackbar(messages.joinToString("\u060c "))
            }
        }
        IdleResult -> return
    }
    // Reset a finished result so it is not reported again.
    val importState = viewModel._subjectsState
    // Checks viewModel._subjectsState, not routineState.
    if (importState.value is DoneResult) {
        importState.value = IdleResult
    }
}
