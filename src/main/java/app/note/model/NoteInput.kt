/*
 * Carries a note's id, content text and lesson title together as one value.
 */
package app.note.model

data class NoteInput(val noteId: Long, val content: String, val lessonTitle: String)
