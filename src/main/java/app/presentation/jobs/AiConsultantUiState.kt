/*
 * Immutable snapshot of the AI consultant chat screen, holding the message history, partially
 * streamed reply text, error, queued attachments and the key, recording and context-building
 * flags.
 */
package app.presentation.jobs

import app.data.AiAttachment
import app.data.AiChatError

data class AiConsultantUiState(
    val messages: List<ChatMessage> = emptyList(),
    val isStreaming: Boolean = false,
    val streamingText: String = "",
    val error: AiChatError? = null,
    val hasApiKey: Boolean = true,
    val pendingAttachments: List<AiAttachment> = emptyList(),
    val isRecording: Boolean = false,
    val isBuildingContext: Boolean = false,
)
