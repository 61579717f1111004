/*
 * Starts an AI consultant reply from a message history and updates the view model's UI state
 * before any generation runs.
 */
package app.presentation.jobs

import app.domain.AiConsultantError
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

class AiConsultantSendAction(
    private val viewModel: AiConsultantViewModel,
    private val history: List<GeminiMessage>
) {
    suspend fun send() {
        // Without an API key nothing is generated: only the error and key flag change, and the
        // shown messages stay as they were.
        if (!this.viewModel.repository.hasApiKey()) {
            this.viewModel.uiState.value = this.viewModel.uiState.value.copy(error = AiConsultantError.NONE, hasApiKey = false)
        } else {
            // The history and an empty streaming text are published before generateReply is
            // called.
            this.viewModel.uiState.value = this.viewModel.uiState.value.copy(
                messages = this.history,
                isStreaming = true,
                streamingText = "",
                error = null,
                hasApiKey = true
            )
            this.viewModel.generateReply(this.history)
        }
    }
}
