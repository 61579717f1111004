package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the available AI models and stores them in the settings state,
 * flagging the loading state while the request runs.
 */
class LoadAiSettingsCoroutine(
    private val viewModel: AiSettingsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the request so the screen shows loading while fetchAvailableModels suspends.
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoadingModels = true)
        val models = viewModel.repository.fetchAvailableModels()
        // Rereads the current state instead of reusing the earlier copy, so fields changed during
        // the fetch are kept.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            availableModels = models,
            isLoadingModels = false,
            modelsLoaded = true
        )
    }
}
