/*
 * Rebuilds a note's file list in state. It clears the result map and sets the count to match the
 * new list.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.presentation.jobs.NoteItem
import com.solbetro.app.presentation.viewmodel.NotesViewModel

private suspend fun LoadNotesCoroutine(
    item: NoteItem?,
    viewModel: NotesViewModel,
    resultState: MutableState<Map<Long, Any>>,
    countState: MutableState<Int>,
    idsState: MutableState<List<String>>,
) {
    // A null item, note or id gives an empty list. Otherwise each name returned by loadTagNames is
    // mapped through getNoteImageFile.
    idsState.value = item?.note?.id?.let { id ->
        viewModel.loadTagNames(id).map { viewModel.getNoteImageFile(it) }
    } ?: emptyList()
    resultState.value = emptyMap()
    // The count is read after the list is assigned, so it always matches the new list.
    countState.value = idsState.value.size
}
