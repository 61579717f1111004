/*
 * Pairs a subject id, which may be null, with its number of notes.
 */
package app.study.model

data class SubjectNoteCount(
    val subjectId: Long?,
    val count: Int
)
