/*
 * Holds a single immutable snapshot of the AI settings screen: the stored key, the key being
 * typed, validation and save feedback, and model loading and selection. Every field has a default,
 * so calling the empty constructor gives the starting state.
 */
package app.presentation.jobs

data class AiSettingsUiState(
    val hasKey: Boolean = false,
    val fingerprint: String? = null,
    val keyInput: String = "",
    val isValidating: Boolean = false,
    val error: String? = null,
    val savedMessage: String? = null,
    val availableModels: List<String> = emptyList(),
    val isLoadingModels: Boolean = false,
    val modelsLoaded: Boolean = false,
    val selectedModel: String? = null
)
