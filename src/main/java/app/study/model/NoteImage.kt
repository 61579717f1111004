package app.study.model

/**
 * Зображення, прикріплене до нотатки.
 */
data class NoteImage(
    val id: Long,
    val noteId: Long,
    val fileName: String,
    val sortOrder: Int
)
