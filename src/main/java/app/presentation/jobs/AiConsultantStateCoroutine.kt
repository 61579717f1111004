package app.presentation.jobs

import com.solbetro.app.data.repository.GeminiRepositoryImpl
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

/**
 * Refreshes hasApiKey; the repository must be a GeminiRepositoryImpl or the cast throws.
 */
internal suspend fun AiConsultantViewModel.updateAiConsultantState() {
    val state = uiState
    // The state is captured before the repository call and copied afterwards.
    val current = state.value
    state.value = current.copy(
        hasApiKey = (repository as GeminiRepositoryImpl).hasApiKey()
    )
}
