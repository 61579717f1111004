package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import app.study.model.Flashcard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Persists the generated cards to the local flashcard store.
 *
 * On success, rows in [CardStatus.SUCCESS] flip to [CardStatus.SAVED] and the
 * saved count is recorded; on failure a save error is shown instead.
 */
internal class FlashcardSaveJob(
    private val viewModel: NoteFlashcardGenViewModel,
    private val cards: List<Flashcard>,
) {
    suspend fun run() {
        try {
            viewModel.flashcardRepository.insertFlashcards(ArrayList(cards))
            // savedCount is the number of cards passed in, not the number of rows flipped; rows in
            // any status but SUCCESS keep it.
            viewModel.mutableState.update { state ->
                state.copy(
                    isSaving = false,
                    savedCount = cards.size,
                    rows = state.rows.map {
                        if (it.status == CardStatus.SUCCESS) it.copy(status = CardStatus.SAVED) else it
                    },
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing a save error.
            throw e
        } catch (e: Exception) {
            // isSaving is cleared on both paths, so saving never stays stuck on.
            viewModel.mutableState.update {
                it.copy(
                    isSaving = false,
                    saveError = "\u0630\u062e\u06cc\u0631\u0647\u0654 \u06a9\u0627\u0631\u062a\u200c\u0647\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646.",
                )
            }
        }
    }
}
