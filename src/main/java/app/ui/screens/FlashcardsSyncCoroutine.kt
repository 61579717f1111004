/*
 * Shows the non-null string held in selectedDeckId as a snackbar, then clears the view model's
 * syncMessage once showSnackbar returns.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel

suspend fun flashcardsSyncCoroutine(
    selectedDeckId: State<String?>,
    repository: SnackbarHostState,
    flashcardsViewModel: FlashcardsViewModel,
) {
    selectedDeckId.value?.let {
        repository.showSnackbar(it)
        flashcardsViewModel.syncMessage.value = null
    }
}
