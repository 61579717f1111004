/*
 * Prepares and starts flashcard generation for the selected notes. Without a stored API key it
 * only clears the key flag and stops. Otherwise it maps subject ids to names and loads up to ten
 * distinct notes. It records each note's generation input in pendingJobsByNote, publishes PENDING
 * rows with reset counters, and then hands those inputs to generateFlashcards.
 */
package app.presentation.jobs

import app.data.RetryAction
import app.note.model.NoteInput
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Startup job for flashcard generation.
 *
 * Checks API-key availability, loads the subjects and the requested notes, initializes progress
 * rows, and kicks off generation automatically once the setup work is ready.
 */
internal class FlashcardLoadJob(
    private val viewModel: NoteFlashcardGenViewModel,
    private val cardIds: List<Long>,
    private val deckId: Int,
) {
    suspend fun run() {
        if (!viewModel.geminiRepository.hasApiKey()) {
            viewModel.mutableState.update { it.copy(hasApiKey = false) }
            // On this path the rows and counters stay as they were, and started is never set.
            return
        }
        viewModel.mutableState.update { it.copy(hasApiKey = true) }

        // Only the first emitted subject list is read, so later subject changes are not picked up
        // here.
        val subjectNameById = viewModel.subjectRepository.observeSubjects().first().associate { it.id to it.name }
        // Only the first 10 distinct note ids are loaded.
        val notes = viewModel.noteRepository.getNotesByIds(cardIds.distinct().take(10))
        // Cleared before refilling so inputs from an earlier run cannot leak into this batch.
        viewModel.pendingJobsByNote.clear()

        // Notes with no subject, an unknown subject id or a blank subject name get the fixed
        // fallback lesson label.
        val initialRows = notes.map { note ->
            val lessonName = note.subjectId?.let { subjectNameById[it] }?.takeIf { it.isNotBlank() } ?: "عمومی"
            viewModel.pendingJobsByNote[note.id] = NoteInput(note.id, note.content, lessonName)
            NoteGenRow(
                noteId = note.id,
                noteTitle = note.title.ifBlank { "بدون عنوان" },
                lessonName = lessonName,
                subjectId = note.subjectId,
                status = CardStatus.PENDING,
                null,
                RetryAction.RETRY,
                emptyList(),
            )
        }
        // totalCount counts the loaded rows, not the ids that were requested.
        viewModel.mutableState.update {
            it.copy(
                rows = initialRows,
                isGenerating = true,
                doneCount = 0,
                totalCount = initialRows.size,
                savedCount = null,
                saveError = null,
                started = true,
            )
        }
        // Inputs keep the row order, and each one was put in the map just above.
        val inputs = initialRows.mapNotNull { viewModel.pendingJobsByNote[it.noteId] }
        viewModel.generateFlashcards(inputs, deckId = deckId)
    }
}
