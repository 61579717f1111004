/*
 * Deletes the note with the given id through the note repository.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NotesViewModel

internal suspend fun NotesViewModel.produceNoteDelete(noteId: Long) {
    noteRepository.deleteNote(noteId)
}
