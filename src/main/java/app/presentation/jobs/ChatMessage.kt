package app.presentation.jobs

import app.data.ApiRole

data class ChatMessage(
    val role: ChatRole,
    val text: String,
    val attachments: List<ChatAttachment> = emptyList(),
    val timestamp: Long = System.currentTimeMillis(),
) {
    /**
     * Both USER and SYSTEM are sent with ApiRole.USER, and ASSISTANT is sent as MODEL.
     */
    fun toApiRole(): ApiRole = when (role) {
        ChatRole.USER -> ApiRole.USER
        ChatRole.ASSISTANT -> ApiRole.MODEL
        ChatRole.SYSTEM -> ApiRole.USER
    }
}
