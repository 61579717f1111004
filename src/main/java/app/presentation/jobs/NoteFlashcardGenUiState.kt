/*
 * Holds the flashcard-generation screen state as an immutable data class that is changed by
 * copying.
 */
package app.presentation.jobs

/** UI state for [NoteFlashcardGenViewModel]. */
data class NoteFlashcardGenUiState(
    val rows: List<NoteGenRow>,
    val isGenerating: Boolean,
    val isRetryingSingle: Boolean,
    val isSaving: Boolean,
    val doneCount: Int,
    val totalCount: Int,
    val savedCount: Int?,
    val saveError: String?,
    val started: Boolean,
    val hasApiKey: Boolean?
) {
    /**
     * Counts cards with a non-blank front and back in successful rows only; rows with 3 and 2 such
     * cards give 5.
     */
    fun countFilledItems(): Int =
            rows
                .filter { it.status == CardStatus.SUCCESS }
                .sumBy { row ->
                    row.cards.count { !it.front.isBlank() && !it.back.isBlank() }
                }
}
