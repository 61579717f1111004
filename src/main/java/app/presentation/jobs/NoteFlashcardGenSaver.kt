/*
 * Atomically copies the repository's API-key check into hasApiKey and leaves the other state
 * fields unchanged.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.GeminiRepositoryImpl
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import kotlinx.coroutines.flow.update

suspend fun NoteFlashcardGenViewModel.refreshHasApiKey() {
    mutableState.update { it.copy(hasApiKey = (geminiRepository as GeminiRepositoryImpl).hasApiKey()) }
}
