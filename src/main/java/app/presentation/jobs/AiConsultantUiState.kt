package app.presentation.jobs

import app.data.AiChatError

/**
 * hasApiKey defaults to true, so a default state reports no missing key.
 */
data class AiConsultantUiState(
    val messages: List<AiChatMessage> = emptyList(),
    val isStreaming: Boolean = false,
    val streamingText: String = "",
    val error: AiChatError? = null,
    val hasApiKey: Boolean = true,
    val pendingAttachments: List<AiChatAttachment> = emptyList(),
    val isRecording: Boolean = false,
    val isBuildingContext: Boolean = false,
)
