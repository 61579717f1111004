/*
 * One row per note: its lesson, optional subject, card status, error and retry action, and
 * generated cards.
 */
package app.presentation.jobs

import app.data.RetryAction
import app.note.model.GeneratedCard

data class NoteGenRow(
    val noteId: Long,
    val noteTitle: String,
    val lessonName: String,
    val subjectId: Long?,
    val status: CardStatus,
    val error: String?,
    val errorAction: RetryAction,
    val cards: List<GeneratedCard>,
)
