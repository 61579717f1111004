package app.note.model

/** One note's generation outcome: SuccessResult or FailedResult. */
sealed interface NoteResult {
    val noteId: Long
}
