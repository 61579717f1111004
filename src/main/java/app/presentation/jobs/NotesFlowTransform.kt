package app.presentation.jobs

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.study.model.NoteQuery
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Transform step for the notes flows: mode 0 maps a query to a notes flow, any other mode to a paged flow.
class NotesFlowTransform(private val viewModel: NotesViewModel, private val mode: Int) {
    /**
     * value must match mode: a NoteQuery for mode 0, otherwise a NotesUiState. Any other type
     * throws ClassCastException.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (mode) {
            0 -> {
                val query = value as NoteQuery
                collector.emitAll(
                    flow {
                        // Each query yields a single emission with the loaded notes.
                        emit(viewModel.loadNotes(query))
                    },
                )
            }
            else -> {
                val state = value as NotesUiState
                collector.emitAll(
                    Pager(PagingConfig(pageSize = 20), initialKey = 0) {
                        viewModel.notesPagingSource(state)
                    }.flow,
                )
            }
        }
    }
}
