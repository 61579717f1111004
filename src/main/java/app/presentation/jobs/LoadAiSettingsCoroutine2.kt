/*
 * Loads the AI settings state with whether a key exists, its masked form and the chosen model,
 * then refreshes only if a key exists.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAiSettings(viewModel: AiSettingsViewModel) {
    val hasKey = viewModel.repository.hasApiKey()
    // The masked key and the model id are read on Dispatchers.IO, and a blank model id is stored
    // as null.
    viewModel._uiState.value =
        viewModel._uiState.value.copy(
            hasKey = hasKey,
            fingerprint = withContext(Dispatchers.IO) {viewModel.repository.maskApiKey() },
            selectedModel = withContext(Dispatchers.IO) { viewModel.repository.getModelId().ifBlank { null } }
        )
    // The refresh here passes refreshFromApi = false.
    if (hasKey) viewModel.refresh(refreshFromApi = false)
}
