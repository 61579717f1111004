package app.study.model

/**
 * Тег нотатки.
 */
data class NoteTag(
    val id: Long,
    val name: String,
    val subjectId: Long?,
    val noteCount: Int
)
