/*
 * Deletes the stored API key, then resets the key fields in the UI state so that no key,
 * fingerprint, input, error or saved message is shown.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel

internal suspend fun AiSettingsViewModel.clearActiveSession() {
    repository.clearApiKey()
    _uiState.value = _uiState.value.copy(
        hasKey = false,
        fingerprint = null,
        keyInput = "",
        error = null,
        savedMessage = null,
    )
}
