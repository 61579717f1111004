/*
 * Renders one flashcard-generation row as a lazy-list item. invoke looks up the row by the list's
 * item index and passes it to renderFlashcardGenCard with four callbacks. Those callbacks forward
 * retry, save, item selection and edit to the view model, each bound to that same row.
 */
package app.ui.screens

import app.presentation.jobs.NoteGenRow
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

/** 항목 카드 목록의 항목 content. */
internal class FlashcardGenItemContent(
    private val items: List<NoteGenRow>,
    private val viewModel: NoteFlashcardGenViewModel,
    private val index: Int,
) : Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        itemIndex: Int,
        composer: androidx.compose.runtime.Composer?,
        changed: Int
    ) {
        // itemIndex must be within items, or the lookup throws. retryNote receives the fixed index
        // field rather than itemIndex.
        val row = items[itemIndex]
        renderFlashcardGenCard(
            item = row,
            onRetry = {
                viewModel.retryNote(
                    row,
                    index
                )
            },
            onSave = {
                viewModel.saveNote(
                    row
                )
            },
            onSelectItem = { item ->
                viewModel.selectItem(
                    row,
                    item
                )
            },
            onEdit = {
                viewModel.editRow(
                    row
                )
            }
        )
    }

}
