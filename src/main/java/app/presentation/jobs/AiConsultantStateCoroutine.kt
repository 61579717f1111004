package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

/**
 * Refreshes hasApiKey.
 */
internal suspend fun AiConsultantViewModel.updateAiConsultantState() {
    val state = _uiState
    // The state is captured before the repository call and copied afterwards.
    val current = state.value
    state.value = current.copy(
        hasApiKey = repository.hasApiKey()
    )
}
