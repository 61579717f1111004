package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.GeminiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AiSettingsViewModel @Inject constructor(
    private val repository: GeminiRepository
) : ViewModel() {

    data class AiSettingsUiState(
        val isLoading: Boolean = false,
        val error: String? = null,
        val modelId: String = "",
        val isSaving: Boolean = false,
        val success: String? = null,
        val tested: String? = null,
        val availableModels: List<String> = emptyList(),
        val isLoadingModels: Boolean = false,
        val isTesting: Boolean = false,
        val typedKey: String? = null
    )

    private val _uiState = MutableStateFlow(AiSettingsUiState())
    val uiState: StateFlow<AiSettingsUiState> = _uiState.asStateFlow()

    init {
        // Load initial state.
        viewModelScope.launch {
            // The model id is read once at construction; later repository changes are not picked
            // up here.
            val modelId = repository.getModelId()
            _uiState.value = _uiState.value.copy(modelId = modelId)
        }
    }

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
            _uiState.value = _uiState.value.copy(availableModels = models, isLoadingModels = false)
        }
    }
}
