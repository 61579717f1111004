/*
 * One chat message: its role, its text and its attached files.
 */
package app.data

data class AiMessage(
    val role: MessageRole,
    val text: String,
    val attachments: List<AiAttachment>
)
