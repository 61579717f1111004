package app.study.model

/**
 * Нотатка.
 */
data class Note(
    val id: Long,
    val subjectId: Long?,
    val title: String,
    val content: String,
    val isFavorite: Boolean,
    val createdAt: Long,
    val updatedAt: Long
)
