package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the id-based database call of the flashcards repository for [itemId].
 */
class FlashcardsDeckCoroutine(
    private val viewModel: FlashcardsViewModel,
    private val itemId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The passed scope is not used; the call runs in whichever coroutine invokes this.
        viewModel.repository.dao.processById(itemId)
    }
}
