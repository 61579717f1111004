/*
 * Runs processAnswer for a flashcard and clears answerInFlight once it finishes.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import app.study.model.Flashcard

internal suspend fun FlashcardsViewModel.importShortcut(
    deck: FlashcardsUiState,
    flashcard: Flashcard,
    replace: Boolean,
    limit: Int,
) {
    try {
        processAnswer(deck, flashcard, replace, limit)
    } finally {
        answerInFlight = false
    }
}
