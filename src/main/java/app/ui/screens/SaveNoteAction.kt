/*
 * Builds the editor's save callback. It trims and length-limits the input, starts the save in the
 * view model's scope when there is a title and a folder, and always closes the editor afterwards.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.presentation.jobs.NoteItem
import app.billing.ReminderScheduler
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlinx.coroutines.launch

fun SaveNoteAction(
    viewModel: NotesViewModel,
    editorState: MutableState<NoteItem?>,
    dialogVisible: MutableState<Boolean>,
    uiState: MutableState<UiMarker>,
): (
    title: String,
    content: String,
    folderId: Long?,
    tagIds: List<Long>,
    newTags: List<String>,
    imageFileNames: List<String>
) -> Unit {
    // The edited note is read before the state is cleared below; it is null when the editor was
    // opened to add a note.
    return { title, content, folderId, tagIds, newTags, imageFileNames ->
        val editing = editorState.value?.note
        // Title and content are length-limited and trimmed before saving
        val safeTitle = ReminderScheduler.sanitizeInput(title, 120).trim()
        val safeContent = ReminderScheduler.sanitizeInput(content, 3_000).trim()
        // A blank title or a missing folder skips the save without any message, yet the editor
        // still closes.
        if (safeTitle.isNotBlank() && folderId != null) {
            viewModel.viewModelScope.launch {
                viewModel.saveNoteWithDetails(
                    editing = editing,
                    folderId = folderId,
                    title = safeTitle,
                    content = safeContent,
                    tagIds = tagIds,
                    newTags = newTags,
                    imageFileNames = imageFileNames
                )
            }
        }
        editorState.value = null
        dialogVisible.value = false
        uiState.value = Closed
    }
}
