/*
 * Forwards a note id and an optional timestamp to the repository's timestamp update.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NotesViewModel

suspend fun updateNote(
    viewModel: NotesViewModel,
    id: String,
    now: Long?,
) {
    viewModel.repository.updateNoteTimestamp(id, now)
}
