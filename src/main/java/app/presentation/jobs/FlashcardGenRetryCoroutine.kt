/*
 * Retries flashcard generation for a single note: one atomic state update resets that note's rows
 * to PENDING and recomputes the progress counters, then generation runs again for that one source.
 */
package app.presentation.jobs

import app.data.RetryAction
import app.note.model.NoteInput
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import kotlinx.coroutines.flow.update

internal suspend fun NoteFlashcardGenViewModel.retryFlashcardGen(source: NoteInput, deckId: Int, noteId: Long) {
        mutableState.update { s ->
            val patched = s.rows.map { row ->
                if (row.noteId == noteId)
                    row.copy(status = CardStatus.PENDING, error = null, errorAction = RetryAction.RETRY)
                else row
            }
            s.copy(
                rows              = patched,
                isGenerating      = true,
                isRetryingSingle  = true,
                doneCount         = patched.count { it.status != CardStatus.PENDING && it.status != CardStatus.GENERATING },
                totalCount        = patched.size,
                savedCount        = null,
            )
        }
        generateFlashcards(listOf(source), deckId)
    }
