/*
 * Drives flashcard generation from notes, keeping one row per note in a single
 * NoteFlashcardGenUiState. FlashcardLoadJob loads the notes and rows. generateFlashcards then
 * collects the use case's outcomes into matching rows and keeps doneCount in step. An unexpected
 * error marks unfinished rows failed, and the generating flags are always cleared afterwards.
 * saveAll turns the filled cards of successful rows into Flashcard entities and hands them to
 * FlashcardSaveJob.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetro.app.domain.usecase.GenerateFlashcardsFromNotesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.GeminiRepository
import app.data.RetryAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.FlashcardDao
import app.account.NoteRepository
import app.account.UserRepository
import app.study.model.Flashcard
import app.note.model.FailedResult
import app.note.model.GeneratedCard
import app.note.model.NoteInput
import app.note.model.SuccessResult
import app.presentation.jobs.CardStatus
import app.presentation.jobs.FlashcardLoadJob
import app.presentation.jobs.FlashcardSaveJob
import app.presentation.jobs.retryFlashcardGen
import app.presentation.jobs.NoteFlashcardGenUiState
import app.presentation.jobs.NoteGenRow
import javax.inject.Inject

@HiltViewModel
class NoteFlashcardGenViewModel @Inject constructor(
    private val generateFlashcards: GenerateFlashcardsFromNotesUseCase,
    internal val noteRepository: NoteRepository,
    internal val subjectRepository: UserRepository,
    internal val flashcardRepository: FlashcardDao,
    internal val geminiRepository: GeminiRepository
) : ViewModel() {
    internal val mutableState = MutableStateFlow(
        NoteFlashcardGenUiState(emptyList(), false, false, false, 0, 0, null, null, false, null)
    )
    val state: StateFlow<NoteFlashcardGenUiState> = mutableState.asStateFlow()
    /**
     * Keyed by note id and read by retryNote, so a failed note with no entry here cannot be
     * retried.
     */
    internal val pendingJobsByNote = mutableMapOf<Long, NoteInput>()

    /** Loads the notes [ids] and generates [count] cards for each. */
    fun start(ids: List<Long>, count: Int) {
        viewModelScope.launch { FlashcardLoadJob(this@NoteFlashcardGenViewModel, ids, count).run() }
    }

    /** Generates a FAILED row's note again, alone; ignored while generating or saving. */
    fun retryNote(row: NoteGenRow, count: Int) {
        val s = mutableState.value
        // Refused while either flag is set, so a retry never overlaps a batch or a save.
        if (s.isGenerating || s.isSaving) return
        val r = s.rows.firstOrNull { it.noteId == row.noteId } ?: return
        val job = pendingJobsByNote[row.noteId]
        // Only a row still FAILED, with its stored input, is retried.
        if (r.status == CardStatus.FAILED && job != null) {
            viewModelScope.launch { retryFlashcardGen(job, count, row.noteId) }
        }
    }

    /** Saves the filled cards of every SUCCESS row under the row's subject. */
    fun saveAll() {
        // Cards with a blank front or back are dropped. A SUCCESS row with none left adds nothing,
        // and an empty list is still passed to the save job.
        val cards = mutableState.value.rows.filter { it.status == CardStatus.SUCCESS }.flatMap { row ->
            row.cards.filter { !it.front.isBlank() && !it.back.isBlank() }
                .map { Flashcard(subjectId = row.subjectId, front = it.front, back = it.back, difficulty = it.difficulty) }
        }
        // isSaving is set before the launch, so the UI sees it at once and retryNote is blocked.
        mutableState.update { it.copy(isSaving = true, saveError = null) }
        viewModelScope.launch { FlashcardSaveJob(this@NoteFlashcardGenViewModel, cards).run() }
    }

    fun updateCardsById(noteId: Long, transform: (List<GeneratedCard>) -> List<GeneratedCard>) {
        // Only the row with this noteId changes; an unknown id leaves the state as it was.
        mutableState.update { current ->
            current.copy(rows = current.rows.map { row ->
                if (row.noteId == noteId) row.copy(cards = transform(row.cards)) else row
            })
        }
    }

    internal suspend fun generateFlashcards(notes: List<NoteInput>, deckId: Int) {
        try {
            // Each outcome updates the existing row with the same noteId. An outcome whose noteId
            // has no row is dropped, not appended.
            generateFlashcards.flashcardsFlow(deckId, notes).collect { outcome ->
                mutableState.update { current ->
                    val rows = current.rows.map { row ->
                        when (val result = outcome.result) {
                            is SuccessResult -> if (row.noteId == result.noteId) row.copy(status = CardStatus.SUCCESS, error = null, cards = result.cards.filterIsInstance<GeneratedCard>()) else row
                            is FailedResult -> if (row.noteId == result.noteId) row.copy(status = CardStatus.FAILED, error = result.error, errorAction = result.action) else row
                        }
                    }
                    // Counts every row that is no longer PENDING or GENERATING. For SUCCESS,
                    // FAILED, PENDING, that gives 2.
                    current.copy(rows = rows, doneCount = rows.count { it.status != CardStatus.PENDING && it.status != CardStatus.GENERATING })
                }
            }
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown, so it never turns rows into failures; finally still clears
            // the flags.
            throw cancelled
        } catch (exception: Exception) {
            // Rows already settled keep their outcome; only unfinished ones become FAILED with a
            // retry action.
            markPendingFailed()
        } finally {
            resetGenerating()
        }
    }

    private fun markPendingFailed() {
        mutableState.update { current ->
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
        // Clears both flags on every exit from generateFlashcards, so a single retry also ends
        // here.
        mutableState.update { it.copy(isGenerating = false, isRetryingSingle = false) }
    }
}
