/*
 * Sends a user message to the AI consultant, or records an error when no API key loads, then hands
 * the updated conversation to generateReply.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

internal suspend fun AiConsultantViewModel.sendToAiConsultant(message: String, history: List<ChatMessageDto>) {
    if (!repo.loadApiKey()) {
        _uiState.value = _uiState.value.copy(error = NoConsultantError, hasApiKey = false)
        return
    }
    val userMsg = ChatMessage(role = ChatRole.USER, text = message, attachments = _uiState.value.pendingAttachments)
    // System messages are dropped before appending, so they never reach generateReply.
    val updated = _uiState.value.messages.filter { it.role != ChatRole.SYSTEM } + userMsg
    _uiState.value = _uiState.value.copy(messages = updated, isStreaming = true, streamingText = "", error = null, hasApiKey = true, pendingAttachments = emptyList())
    generateReply(updated)
}
