/*
 * Toggles a stored note's pinned flag and writes it back, then bumps refreshKey; an unknown id
 * changes nothing.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NotesViewModel

suspend fun NotesViewModel.syncNote(noteId: Long) {
        val note = noteRepository.getNoteById(noteId) ?: return
        noteRepository.insertNote(note.copy(isPinned = !note.isPinned))
        refreshKey.value++
    }
