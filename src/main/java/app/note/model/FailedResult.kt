/*
 * Holds a note whose processing failed, with its error text and a RetryAction; toString prints it
 * as Failed(...).
 */
package app.note.model

import app.data.RetryAction

data class FailedResult(override val noteId: Long, val error: String, val action: RetryAction) : NoteResult {
    override fun toString(): String = "Failed(noteId=$noteId, error=$error, action=$action)"
}
