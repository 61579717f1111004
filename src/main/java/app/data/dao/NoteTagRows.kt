package app.data.dao

/** One tag with the number of notes that carry it. */
data class NoteTagWithCount(
    val id: Long,
    val name: String,
    val subjectId: Long?,
    val noteCount: Int,
)

/** One note-tag pair, by the tag's name. */
data class NoteTagRow(
    val noteId: Long,
    val name: String,
)
