package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.study.model.Note
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the given notes, then bumps the view model's refresh key.
 */
class SaveNotesCoroutine(
    private val viewModel: NotesViewModel,
    private val notes: List<Note>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.notesRepository.saveNotes(notes)
        // Bumped only after saveNotes returns, so observers reload after the write; an exception
        // skips the bump.
        viewModel.refreshKey.value = viewModel.refreshKey.value + 1L
    }
}
