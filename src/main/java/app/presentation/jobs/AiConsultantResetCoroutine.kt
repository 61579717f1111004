package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetAiConsultant(model: AiConsultantViewModel) {
    // Clearing runs on the IO dispatcher, and the state reset below runs only after it finishes.
    withContext(Dispatchers.IO) {
        model.clearAiConsultant()
    }
    // Start from a fresh state; only hasApiKey carries over.
    model._uiState.value = AiConsultantUiState(
        hasApiKey = model.uiState.value.hasApiKey,
    )
}
