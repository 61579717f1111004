/*
 * Counts the notes matching the current note id and tags and writes the count to savingState,
 * which reads null until then; it does nothing unless shouldSaveState is true.
 */
package app.ui.screens

import app.study.model.NotesPagingQuery
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun noteAutoSave(
    viewModel: NotesViewModel,
    shouldSaveState: MutableState<Boolean>,
    savingState: MutableState<Int?>,
    noteIdState: MutableState<Long?>,
    tagsState: MutableState<Set<Long>?>
) {
    if (!shouldSaveState.value) return
    savingState.value = null
    // delay suspends cancellably, so a cancelled call stops here before querying.
    delay(250)
    val query = NotesPagingQuery(
        searchQuery = "",
        queryNoteId = noteIdState.value,
        queryTags = tagsState.value
    )
    val result = viewModel.noteRepository.countNotes(query)
    savingState.value = result
}
