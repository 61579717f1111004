/*
 * Saves a flashcard from editor input, either as a new card or as an update to an existing one
 * chosen by flashcardId.
 */
package app.presentation.jobs

import com.solbetro.app.data.local.entity.FlashcardEntity
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel

class FlashcardSaveAction(
    private val flashcardId: Long,
    private val viewModel: FlashcardsViewModel,
    private val deckId: Long?,
    private val question: String,
    private val answer: String,
    private val hint: String
) {
    suspend operator fun invoke() {
        // An id of zero or less means the card has no stored row yet, so a new entity is built
        // from a domain Flashcard and inserted through the DAO.
        if (flashcardId <= 0) {
            val repository = viewModel.flashcardRepository
            val entity = FlashcardEntity.fromDomain(
                app.study.model.Flashcard(
                    subjectId = deckId, front = question, back = answer, hint = hint
                )
            )
            repository.flashcardDao.insertFlashcard(entity)
        } else {
            // If no card exists for this id, nothing is saved and no error is reported. Otherwise
            // the found card keeps its other fields, and only the deck, texts and updatedAt
            // change.
            viewModel.flashcardRepository.getFlashcardById(flashcardId)?.let { f ->
                viewModel.flashcardRepository.updateFlashcard(
                    f.copy(subjectId = deckId, front = question, back = answer, hint = hint,
                        updatedAt = System.currentTimeMillis())
                )
            }
        }
    }
}
