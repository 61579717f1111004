/*
 * Holds a note's successful result with its list of cards; toString prints it as Success(...).
 */
package app.note.model

data class SuccessResult(override val noteId: Long, val cards: List<Any?>) : NoteResult {
    override fun toString(): String = "Success(noteId=$noteId, cards=$cards)"
}
