package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.GeminiRepository
import app.presentation.jobs.AiSettingsUiState
import app.presentation.jobs.activateValidatedKey
import app.presentation.jobs.clearActiveSession
import app.presentation.jobs.loadAiSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AiSettingsViewModel @Inject constructor(
    internal val repository: GeminiRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(AiSettingsUiState())
    val uiState: StateFlow<AiSettingsUiState> = _uiState.asStateFlow()

    init {
        // Load initial state.
        // The stored key, its fingerprint and the chosen model are read once at construction.
        viewModelScope.launch { loadAiSettings(this@AiSettingsViewModel) }
    }

    fun onKeyInput(text: String) {
        _uiState.value = _uiState.value.copy(keyInput = text, error = null, savedMessage = null)
    }

    /** An empty key only sets an error; otherwise the key is checked with the API and saved. */
    fun saveKey() {
        val key = _uiState.value.keyInput.trim()
        if (key.isEmpty()) {
            _uiState.value = _uiState.value.copy(error = "کلید را وارد کنید.")
        } else {
            _uiState.value = _uiState.value.copy(isValidating = true, error = null, savedMessage = null)
            viewModelScope.launch { activateValidatedKey(key) }
        }
    }

    fun clearKey() {
        viewModelScope.launch { clearActiveSession() }
    }

    /** A null model means automatic choice. */
    fun selectModel(model: String?) {
        _uiState.value = _uiState.value.copy(selectedModel = model)
        viewModelScope.launch { repository.saveSelectedModel(model) }
    }

    fun refresh(refreshFromApi: Boolean) = loadModels(refreshFromApi)

    /** Loads the model list unless it is loading or already loaded; [force] reloads anyway. */
    fun loadModels(force: Boolean) {
        val state = _uiState
        // force bypasses this check, so a forced call can start a second fetch while one is
        // running.
        if (state.value.isLoadingModels && !force) {
            return
        }
        // An empty result leaves availableModels empty, so the next non-forced call fetches again.
        if (state.value.availableModels.isNotEmpty() && !force) {
            return
        }
        viewModelScope.launch {
            // Any earlier error is cleared when a new load starts.
            _uiState.value = _uiState.value.copy(isLoadingModels = true, error = null)
            val models = repository.listModels()
            _uiState.value = _uiState.value.copy(availableModels = models, isLoadingModels = false, modelsLoaded = true)
        }
    }
}
