/*
 * Pairs an optional subject id with a set of flashcard difficulties.
 */
package app.presentation.jobs

import app.billing.FlashcardDifficulty

data class ListFilters(val subjectId: Long?, val difficulties: Set<FlashcardDifficulty>)
