/*
 * Composes one row of a paged note list: it reads the item at an index, derives selection flags
 * from NotesUiState, and wraps each callback together with the item into a remembered action
 * object before passing everything to NoteCard. Nothing is drawn for an index whose item has not
 * loaded yet.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.common.ItemCallbackAction
import app.notes.ui.NoteCard
import app.presentation.jobs.NoteItem
import app.presentation.jobs.NotesUiState

/**
 * Item content of the paged note list: draws the note card for the item at the
 * given index once it is loaded, wiring its per-item callbacks.
 */
class ResultItemsContent(
    val items: LazyPagingItems<NoteItem>,
    val uiState: NotesUiState,
    val onToggleSelection: (NoteItem) -> Unit,
    val onOpen: (NoteItem) -> Unit,
    val onToggleFavorite: (NoteItem) -> Unit,
    val onEdit: (NoteItem) -> Unit,
    val onShare: (NoteItem) -> Unit,
    val onRetry: (NoteItem) -> Unit,
    val onItemAction: Function2<*, *, *>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Indexing LazyPagingItems returns null for a placeholder that is not loaded yet, and the
        // read also tells paging that this index was accessed so loading can proceed.
        val item = items[index]
        item ?: return

        val selectionModeRemember = uiState.selectionMode
        // Selection is checked by note id against uiState.selectedIds.
        val containsRemember = uiState.selectedIds.contains(item.note.id)
        // Each action object is keyed on its callback and the item, so it is rebuilt when either
        // changes and reused across other recompositions; the click action also keys on uiState
        // and onOpen.
        val clickRemember = remember(uiState, onToggleSelection, item, onOpen) {
            NoteClickAction(uiState, onToggleSelection, item, onOpen, 8)
        }
        val favoriteRemember = remember(onToggleFavorite, item) {
            NoteItemAction(onToggleFavorite, item, 0)
        }
        val editRemember = remember(onEdit, item) {
            NoteItemAction(onEdit, item, 1)
        }
        val shareRemember = remember(onShare, item) {
            NoteItemAction(onShare, item, 2)
        }
        val retryRemember = remember(onRetry, item) {
            NoteItemAction(onRetry, item, 3)
        }
        val actionRemember = remember(onItemAction, item) {
            ItemCallbackAction(onItemAction, 17, item)
        }
        NoteCard(
            item,
            selectionModeRemember,
            containsRemember,
            clickRemember,
            favoriteRemember,
            editRemember,
            shareRemember,
            retryRemember,
            actionRemember,
        )
    }
}
