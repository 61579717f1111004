package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetro.app.domain.usecase.GenerateFlashcardsFromNotesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.Flashcard
import app.data.GeminiRepository
import app.data.RetryAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.FlashcardDao
import app.account.NoteRepository
import app.account.UserRepository
import app.presentation.jobs.CardStatus
import app.presentation.jobs.NoteFlashcardGenUiState
import app.presentation.jobs.NoteGenRow
import javax.inject.Inject

@HiltViewModel
class NoteFlashcardGenViewModel @Inject constructor(
    private val generateFlashcards: GenerateFlashcardsFromNotesUseCase,
    private val noteRepository: NoteRepository,
    private val subjectRepository: UserRepository,
    private val flashcardRepository: FlashcardDao,
    private val gemini: GeminiRepository
) : ViewModel() {
    private val _state = MutableStateFlow(
        NoteFlashcardGenUiState(emptyList(), false, false, false, 0, 0, null, null, false, null)
    )
    val state: StateFlow<NoteFlashcardGenUiState> = _state.asStateFlow()
    private val pendingJobsByNote = mutableMapOf<Long, Job>()

    init {
        viewModelScope.launch {
            noteRepository.observeNotes().collect { notes ->
                _state.update { it.copy(notes = notes) }
            }
        }
    }

    /**
     * transform runs once for every row whose noteId matches. If no row matches, the rows keep the
     * same content.
     */
    fun updateCardsById(noteId: Long, transform: (List<Flashcard>) -> List<Flashcard>) {
        _state.update { current ->
            current.copy(rows = current.rows.map { row ->
                if (row.noteId == noteId) row.copy(cards = transform(row.cards)) else row
            })
        }
    }

    private suspend fun generateFlashcards(notes: List<NoteGenRow>, targetCount: Int) {
        try {
            // Each emitted row replaces the existing row with the same noteId. A row whose noteId
            // is not already present is dropped, not appended.
            generateFlashcards.flashcardsFlow(targetCount, notes).collect { row ->
                _state.update { current ->
                    current.copy(rows = current.rows.map { if (it.noteId == row.noteId) row else it })
                }
            }
        } catch (cancelled: CancellationException) {
            // Rethrown so that a cancelled generation is not marked FAILED. The finally block
            // still resets the flags.
            throw cancelled
        } catch (exception: Exception) {
            // Any other error fails every row still PENDING or GENERATING and offers RETRY.
            // Finished rows keep their status.
            markPendingFailed()
        } finally {
            // This runs on success, failure and cancellation, so both isGenerating and
            // isRetryingSingle are always cleared.
            resetGenerating()
        }
    }

    private fun markPendingFailed() {
        _state.update { current ->
            current.copy(rows = current.rows.map { row ->
                if (row.status == CardStatus.PENDING || row.status == CardStatus.GENERATING) {
                    row.copy(
                        status = CardStatus.FAILED,
                        error = "تولید با خطای غیرمنتظره متوقف شد.",
                        errorAction = RetryAction.RETRY
                    )
                } else {
                    row
                }
            })
        }
    }

    private fun resetGenerating() {
        _state.update { it.copy(isGenerating = false, isRetryingSingle = false) }
    }
}
