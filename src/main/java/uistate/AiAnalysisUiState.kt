/*
 * States of the notes' AI analysis: idle, two waiting stages, the reply text or an error message.
 */
package uistate

sealed interface AiAnalysisUiState {
    data object Idle : AiAnalysisUiState
    data object Preparing : AiAnalysisUiState
    data object Loading : AiAnalysisUiState
    data class Success(val text: String) : AiAnalysisUiState
    data class Error(val message: String) : AiAnalysisUiState
}
