/*
 * Counts the notes matching the paging query in the repository and emits that single count to the
 * collector.
 */
package app.presentation.jobs

import app.study.model.NotesPagingQuery
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlinx.coroutines.flow.FlowCollector

private suspend fun NotesViewModel.noteImageSaveJob(
    pagingQuery: NotesPagingQuery,
    flow: FlowCollector<Int>
) {
    val count = noteRepository.countNotes(pagingQuery)
    flow.emit(count)
}
