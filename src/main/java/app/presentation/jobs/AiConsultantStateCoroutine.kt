package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

/**
 * Refreshes hasApiKey.
 */
internal suspend fun AiConsultantViewModel.updateAiConsultantState() {
    // The key is read first and the state copied afterwards, so changes made meanwhile are kept.
    val hasApiKey = repository.hasApiKey()
    _uiState.value = _uiState.value.copy(hasApiKey = hasApiKey)
}
