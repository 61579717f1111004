package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel

/**
 * Saves the API key and shows it in the UI state.
 */
internal suspend fun saveAiKey(vm: AiSettingsViewModel, key: String) {

    // Saved first, so an exception here leaves the UI showing the previous key.
    vm.repository.saveApiKey(key)

    vm.uiState.value = vm.uiState.value.copy(
        apiKey = key
    )
}
