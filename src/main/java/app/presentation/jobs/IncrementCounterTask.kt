/*
 * Deletes the note with the given id, then increments the view model's refresh trigger.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NotesViewModel

suspend fun incrementCounter(
    viewModel: NotesViewModel,
    id: Long,
) {
    viewModel.repository.deleteNote(id)
    val trigger = viewModel.refreshTrigger
    trigger.value = trigger.value + 1L
}
