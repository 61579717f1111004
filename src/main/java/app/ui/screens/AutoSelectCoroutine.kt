/*
 * Sets hasAutoSelected to true once loading has finished, items is non-empty and the current UI
 * state reports hasApiKey as true.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.presentation.jobs.NoteFlashcardGenUiState
import kotlinx.coroutines.CoroutineScope

class AutoSelectCoroutine(
    val items: List<*>,
    val isLoading: MutableState<Boolean>,
    val stateHolder: MutableState<NoteFlashcardGenUiState>,
    val hasAutoSelected: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isLoading.value && !items.isEmpty()) {
            // A null hasApiKey counts as false, and when any check fails the flag is left
            // unchanged rather than set to false.
            if (stateHolder.value.hasApiKey == true) {
                hasAutoSelected.value = true
            }
        }
    }
}
