/*
 * Builds the rows of a lazy list from paged data. Calling an instance with a LazyListScope emits
 * one row per item slot, each drawn by ResultItemsContent with every callback passed through
 * unchanged. After the rows it adds at most one footer, chosen from the append load state.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.presentation.jobs.NotesUiState

/**
 * The class is itself a function taking LazyListScope, so it can be called like any list content
 * lambda.
 */
class PagedLazyColumn<T : Any>(
    val pagingState: LazyPagingItems<T>,
    val handler: NotesUiState,
    val onItemClick: (T) -> Unit,
    val onItemLongClick: (T) -> Unit,
    val onDelete: (T) -> Unit,
    val onEdit: (T) -> Unit,
    val onRetry: (T) -> Unit,
    val onLoadMore: (T) -> Unit,
    val itemContent: (T, Boolean) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * peek reads an item without triggering a page load. Every slot, loaded or not, uses its index
     * as key.
     */
    override fun invoke(lazyList: LazyListScope) {
        // Items
        lazyList.items(
            count = pagingState.itemCount,
            key = { index -> index }
        ) { index ->
            ResultItemsContent(
                index,
                pagingState,
                handler,
                onItemClick,
                onItemLongClick,
                onDelete,
                onEdit,
                onRetry,
                onLoadMore,
                itemContent
            )
        }

        // Footer
        when (pagingState.loadState.append) {
            is LoadState.Loading -> {
                // Footer keys are strings, while item rows use Int index keys, so a footer key
                // never matches an item key.
                lazyList.item(key = "footer-loading") {
                    ProgressIndicator()
                }
            }
            is LoadState.Error -> {
                lazyList.item(key = "footer-error") {
                    // This retry calls the paging retry for the failed load, not the per-item
                    // onRetry callback.
                    NetworkErrorView(onRetry = { pagingState.retry() })
                }
            }
            is LoadState.NotLoading -> {
                // While appending is idle, the end footer appears only if at least one item
                // exists. With zero items, no footer is emitted.
                if (pagingState.itemCount > 0) {
                    lazyList.item(key = "footer-end") {
                        EndFooter()
                    }
                }
            }
        }
    }
}
