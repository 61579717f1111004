package app.ui.screens

import androidx.compose.runtime.MutableState
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel

/** Stores the flag loaded by the repository in [flagState]. */
private suspend fun FlashcardsViewModel.loadFlagCoroutine(flagState: MutableState<Boolean>) {
    // This cast only works when geminiRepository is a GeminiRepositoryImpl. Any other
    // implementation throws ClassCastException.
    flagState.value = (geminiRepository as GeminiRepositoryImpl).hasApiKey()
}
