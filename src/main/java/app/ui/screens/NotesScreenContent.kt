/*
 * Renders the notes screen as one of three views, chosen by the UI marker: the filtered note list,
 * the note editor sheet, or the tag editor. The caller owns all the mutable states. List callbacks
 * set the edited item and switch the marker to an editor state. The editor's save and dismiss
 * paths clear the edited item, hide the dialog and switch back to Closed. Filtering, sorting,
 * favorites, deletion and tag changes go straight to the view model.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.NotesDependencies
import app.presentation.jobs.NoteItem
import app.presentation.jobs.NotesUiState
import app.ui.components.NoteEditorSheet
import app.ui.components.NoteList
import app.ui.components.SubjectsContent
import com.solbetro.app.presentation.viewmodel.NotesViewModel

@Composable
fun NotesScreenContent(
    dependencies: NotesDependencies,
    viewModel: NotesViewModel,
    onSaveCallback: (Any?, Any?) -> Unit,
    uiState: MutableState<UiMarker>,
    filtersState: State<NotesUiState>,
    editorState: MutableState<NoteItem?>,
    selectionState: MutableState<NotesUiState>,
    subjectFilterState: MutableState<NotesUiState>,
    dialogVisible: MutableState<Boolean>,
    tagsState: MutableState<NotesUiState>,
    tagEditState: MutableState<UiMarker>,
    padding: PaddingValues
) {
    // The scaffold's inner padding is applied once here, so every branch below sits inside it.
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        // Reading the marker into ui lets each branch smart-cast it, so the editor branch can use
        // ui.editing for its key.
        when (val ui = uiState.value) {
            is Closed -> NoteList(
                state = filtersState.value,
                dependencies = dependencies,
                onSearchChange = viewModel::onSearchChange,
                onToggleSubject = viewModel::toggleSubjectFilter,
                onClearSubject = viewModel::clearSubjectFilter,
                onToggleTag = viewModel::toggleTagFilter,
                onClearFilters = viewModel::clearFilters,
                onSortChange = viewModel::setSortOption,
                onAddNote = {
                    editorState.value = null
                    uiState.value = EditorState(null)
                },
                onSelectionChange = { selectionState.value = it },
                onOpenNote = { item: NoteItem ->
                    editorState.value = item
                    uiState.value = EditorState(item.note)
                },
                onSubjectFilterChange = { subjectFilterState.value = it },
                onToggleFavorite = viewModel::toggleFavorite,
                onToggleSelection = viewModel::toggleTagSelection,
                onDeleteNote = { viewModel.deleteNote(it) },
                onSaveCallback = onSaveCallback
            )
            // The editor is keyed by the edited note so its state resets per note
            is EditorState -> key(ui.editing?.id ?: 0L) {
                // Adding a note sets EditorState(null), which keys on 0L. Opening a note sets
                // editorState to the item and the marker to its note, so the key and the editing
                // value agree. The save action is remembered per view model and captures the state
                // holders themselves, so it reads their current values when called.
                NoteEditorSheet(
                    viewModel = viewModel,
                    state = filtersState.value,
                    editing = editorState.value,
                    onSave = remember(viewModel) { SaveNoteAction(viewModel, editorState, dialogVisible, uiState) },
                    onDismiss = {
                        editorState.value = null
                        dialogVisible.value = false
                        uiState.value = Closed
                    },
                    onDialogVisibleChange = { dialogVisible.value = it },
                    onTagsStateChange = { tagsState.value = it }
                )
            }
            is TagEdit -> SubjectsContent(
                state = filtersState.value,
                onCreateTag = viewModel::createTag,
                onRenameTag = viewModel::renameTag,
                onDeleteTag = viewModel::deleteTag,
                onTagEditChange = { tagEditState.value = it }
            )
        }
    }
}
