package app.presentation.jobs

import app.data.AiAttachment
import app.data.MessageRole

data class ChatMessage(
    val role: ChatRole,
    val text: String,
    val attachments: List<AiAttachment> = emptyList(),
    val timestamp: Long = System.currentTimeMillis(),
) {
    /**
     * Both USER and SYSTEM are sent with MessageRole.USER, and MODEL is sent as MODEL.
     */
    fun toApiRole(): MessageRole = when (role) {
        ChatRole.USER -> MessageRole.USER
        ChatRole.MODEL -> MessageRole.MODEL
        ChatRole.SYSTEM -> MessageRole.USER
    }
}
