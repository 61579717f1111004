/*
 * Checks a key and, if it is valid, saves it and updates the UI state; otherwise it shows the
 * error.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiSettingsViewModel.activateValidatedKey(key: String) {
    // On success the input is cleared, the masked key read on Dispatchers.IO and a saved message
    // shown, and the model list is reset before refresh(refreshFromApi = true) reloads it. Both
    // branches set isValidating to false, and a failure with no message shows fixed fallback text.
    repository.validateApiKey(key).fold(
        onSuccess = {
            repository.saveApiKey(key)
            _uiState.value =
                _uiState.value.copy(
                    isValidating = false,
                    hasKey = true,
                    keyInput = "",
                    fingerprint = withContext(Dispatchers.IO) {repository.maskApiKey() },
                    savedMessage = "کلید معتبر است و ذخیره شد ✓",
                    availableModels = emptyList(),
                    modelsLoaded = false,
                )
            refresh(refreshFromApi = true)
        },
        onFailure = {
            _uiState.value =
                _uiState.value.copy(
                    isValidating = false,
                    error = it.message ?: "کلید معتبر نیست.",
                )
        },
    )
}
