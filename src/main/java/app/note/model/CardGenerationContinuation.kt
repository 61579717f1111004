/*
 * Emits one result per note into a flow collector, generating flashcards for each note in order
 * through the use case. Once any note reports a global error, every later note gets a FailedResult
 * built from that error instead of a generation call.
 */
package app.note.model

import app.data.AiChatError
import com.solbetro.app.domain.usecase.GenerateFlashcardsFromNotesUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitFlashcards(
    limit: Int, inputCards: List<NoteInput>,
    generateUseCase: GenerateFlashcardsFromNotesUseCase
) {
    // Cards requested per note are clamped to 1..5, so a limit of 12 asks for 5 and 0 asks for 1.
    val perNote = limit.coerceIn(1, 5)
    var globalError: AiChatError? = null

    inputCards.forEachIndexed { index, input ->
        val error = globalError
        if (error != null) {
            emit(FailedResult(input.noteId, error.fullMessage(), error.action))
            return@forEachIndexed
        }
        val outcome = generateUseCase.generateFlashcards(input, perNote)
        emit(outcome.result)
        if (outcome.globalError != null) {
            globalError = outcome.globalError
        }

        // Pause between notes
        if (globalError == null && index < inputCards.lastIndex) {
            delay(800L)
        }
    }
}
