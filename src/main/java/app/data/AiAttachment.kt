/*
 * Describes one file attached to an AI message: its kind, file name, MIME type and display name.
 */
package app.data

data class AiAttachment(
    val kind: FileType,
    val fileName: String,
    val mimeType: String,
    val displayName: String
)
