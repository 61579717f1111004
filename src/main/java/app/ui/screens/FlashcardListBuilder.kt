package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.data.RetryAction
import app.note.model.GeneratedCard
import app.presentation.jobs.CardStatus
import app.presentation.jobs.NoteFlashcardGenUiState
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

/**
 * دو کار جدا با [caseIndex]: ساخت فهرست ردیف‌های فلش‌کارت در LazyColumn، یا جایگزینی
 * فیلدهای کارت شمارهٔ [index] با مقدارهای تازه (مقدار null یعنی بدون تغییر).
 */
@Suppress("UNCHECKED_CAST")
class FlashcardListBuilder(
    val index: Int,
    val caseIndex: Int,
    val state: Any?,
    val onRetry: Any?,
    val viewModel: Any?,
) : (Any?) -> Any? {

    /**
     * Case 0 expects a LazyListScope and returns Unit. Any other case expects a
     * List<GeneratedCard> and returns a new list where only the card at index changes. For
     * example, with index 2, front "A" and the other fields null, only the third card's front is
     * replaced.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val listScope = p1 as LazyListScope
                listScope.item {
                    ChatHeader(index)
                }
                // خطای اولین ردیف ناموفقی که با تلاش دوباره درست نمی‌شود بالای فهرست نشان داده می‌شود.
                (state as State<NoteFlashcardGenUiState>).value.rows
                    .firstOrNull { it.status == CardStatus.FAILED && it.errorAction != RetryAction.RETRY }?.error
                    ?.let { cfgErr -> listScope.item(key = "config-error") { TextCardContent(cfgErr, onRetry as () -> Unit) } }
                val rows = (state as State<NoteFlashcardGenUiState>).value.rows
                // Rows are keyed by noteId, so noteIds must be unique within rows. LazyColumn
                // throws on duplicate keys.
                listScope.items(rows.size, key = { itemIndex -> rows[itemIndex].noteId }) { itemIndex ->
                    FlashcardGenItemContent(rows, viewModel as NoteFlashcardGenViewModel, index)(this, itemIndex, currentComposer, 0)
                }
                Unit
            }

            else -> (p1 as List<GeneratedCard>).mapIndexed { idx, card ->
                if (idx == index) card.copy(front = state as String? ?: card.front, back = onRetry as String? ?: card.back, difficulty = viewModel as String? ?: card.difficulty)
                else card
            }
        }
    }
}
