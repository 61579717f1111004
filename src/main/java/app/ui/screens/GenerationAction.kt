/*
 * Wraps one of two no-argument actions, selected by kind. Kind 0 sets firstState to true and
 * secondState to false. It then starts FlashcardLoadJob for the note ids, but only when the view
 * model's UI state is not already generating and the list is not empty. Kind 1 reads one number
 * from each of its three states, clamps the first into 1..count, and passes all three to the
 * onConfirm callback.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.presentation.jobs.FlashcardLoadJob
import app.presentation.jobs.NoteFlashcardGenUiState
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import kotlinx.coroutines.launch

class GenerationAction : () -> Unit {
    val kind: Int
    val handler: Any?
    val data: Any?
    val count: Int
    val firstState: MutableState<Any?>
    val secondState: MutableState<Any?>

    constructor(
        viewModel: NoteFlashcardGenViewModel,
        noteIds: List<*>,
        count: Int,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>
    ) {
        this.kind = 0
        this.handler = viewModel
        this.data = noteIds
        this.count = count
        this.firstState = firstState
        this.secondState = secondState
    }

    constructor(
        onConfirm: (Any?, Any?, Any?) -> Any?,
        count: Int,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>
    ) {
        this.kind = 1
        this.handler = onConfirm
        this.count = count
        this.firstState = firstState
        this.secondState = secondState
        // In this mode data holds the third state rather than note ids, and invoke casts it back
        // to MutableState.
        this.data = thirdState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.firstState.value = true
                this.secondState.value = false
                val viewModel = this.handler as NoteFlashcardGenViewModel
                val noteIds = this.data as List<*>
                // Both states are written before this check, so they change even when no job is
                // started, for example with an empty id list.
                if (!(viewModel.state.value as NoteFlashcardGenUiState).isGenerating && !noteIds.isEmpty()) {
                    viewModel.viewModelScope.launch(block = FlashcardLoadJob(viewModel, noteIds, this.count, null))
                }
            }
            else -> {
                // coerceIn throws IllegalArgumentException when count is below 1. With count 5, a
                // stored 0 becomes 1 and a stored 9 becomes 5.
                val level = (this.firstState.value as Number).toInt().coerceIn(1, this.count)
                val second = (this.secondState.value as Number).toInt()
                val third = ((this.data as MutableState<*>).value as Number).toInt()
                (this.handler as (Any?, Any?, Any?) -> Any?).invoke(level, second, third)
            }
        }
    }
}
