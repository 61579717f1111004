/*
 * Turns a note's text into flashcards by asking the Gemini repository for JSON constrained by a
 * schema, then decoding, filtering and capping the cards. generateFlashcards trims and shortens
 * the content, then calls requestFlashcards up to twice with an 800 ms pause between calls.
 * requestFlashcards sorts each try into Ok, ApiError or BadOutput, and only BadOutput and
 * retryable API errors lead to the second try. flashcardsFlow handles notes one after another and
 * emits each note's outcome as it finishes.
 */
package com.solbetro.app.domain.usecase

import app.billing.FlashcardDifficulty
import app.data.AiChatError
import app.data.ApiFailure
import app.data.ApiSuccess
import app.data.ErrorKind
import app.data.GeminiRepository
import app.data.RetryAction
import app.note.model.FailedResult
import app.note.model.GeneratedCard
import app.note.model.NoteInput
import app.note.model.NoteOutcome
import app.note.model.SuccessResult
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class GenerateFlashcardsFromNotesUseCase @Inject constructor(private val gemini: GeminiRepository) {

    /**
     * Unknown keys in the model's output are ignored, and isLenient accepts looser JSON syntax
     * than the strict default.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    suspend fun generateFlashcards(input: NoteInput, count: Int): NoteOutcome {
        // Trimming comes before the cap, so a note of 5,000 characters after trimming keeps only
        // its first 4,000.
        val cleanContent = input.content.trim().toString().take(MAX_CONTENT_LENGTH)
        // Blank content fails at once without calling the API.
        if (cleanContent.isBlank()) return NoteOutcome(FailedResult(input.noteId, "\u0645\u062a\u0646 \u0627\u06cc\u0646 \u0646\u06a9\u062a\u0647 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a\u061b \u0686\u06cc\u0632\u06cc \u0628\u0631\u0627\u06cc \u062a\u0628\u062f\u06cc\u0644 \u0646\u06cc\u0633\u062a.", RetryAction.RETRY))

        // Holds the error from the latest try, so the final failure reports the second try's
        // problem rather than the first's.
        var lastError: AiChatError? = null
        // Trace: try 0 gives BadOutput, so there is an 800 ms wait; try 1 gives Ok, and the note
        // succeeds. If try 1 also gives BadOutput, the loop ends and lastError is reported.
        repeat(2) { attempt ->
            when (val result = requestFlashcards(input.lessonTitle, cleanContent, count)) {
                is AttemptResult.Ok -> return NoteOutcome(SuccessResult(input.noteId, result.cards))
                is AttemptResult.ApiError -> {
                    lastError = result.error
                    // A non-transient API error ends the loop at once, because a second call would
                    // not change the result.
                    if (!result.retry) {
                        // Only these four error kinds go into NoteOutcome's second argument; all
                        // other kinds pass null there.
                        val global = if (result.error.kind == ErrorKind.AUTH || result.error.kind == ErrorKind.NO_KEY || result.error.kind == ErrorKind.RATE_LIMITED || result.error.kind == ErrorKind.MODEL) result.error else null
                        return NoteOutcome(FailedResult(input.noteId, result.error.fullMessage(), result.error.action), global)
                    }
                }
                is AttemptResult.BadOutput -> lastError = result.error
            }
            // The wait only happens between the two tries, never after the last one.
            if (attempt == 0) delay(800)
        }
        val error = lastError ?: AiChatError("\u062a\u0648\u0644\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f.")
        // Unlike the early stop above, this failure passes no second argument to NoteOutcome.
        return NoteOutcome(FailedResult(input.noteId, error.fullMessage(), error.action))
    }

    private suspend fun requestFlashcards(title: String, content: String, count: Int): AttemptResult {
        // trimIndent drops the leading and trailing blank lines and the shared twelve-space
        // indent, so the prompt reaches the model without source indentation.
        val userPrompt = ("\n            \u0639\u0646\u0648\u0627\u0646 \u062f\u0631\u0633: $title" +
            "\n            \u0645\u062a\u0646 \u0646\u06a9\u062a\u0647: $content" +
            "\n            \u062a\u0639\u062f\u0627\u062f \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc: $count" +
            "\n\n            \u062f\u0642\u06cc\u0642\u0627\u064b $count \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0628\u0633\u0627\u0632. \u0633\u0624\u0627\u0644\u200c\u0647\u0627 \u06a9\u0648\u062a\u0627\u0647 \u0648 \u0622\u0632\u0645\u0648\u0646\u200c\u0645\u062d\u0648\u0631\u060c \u062c\u0648\u0627\u0628\u200c\u0647\u0627 \u06a9\u0627\u0645\u0644 \u0648\u0644\u06cc \u0645\u062e\u062a\u0635\u0631." +
            "\n            \u0628\u0631\u0627\u06cc \u0647\u0631 \u06a9\u0627\u0631\u062a \u06cc\u06a9 \u0633\u062e\u062a\u06cc \u0627\u0632 \u0645\u06cc\u0627\u0646 \u00ab\u0622\u0633\u0627\u0646\u00bb\u060c \u00ab\u0645\u062a\u0648\u0633\u0637\u00bb\u060c \u00ab\u0633\u062e\u062a\u00bb \u0645\u0634\u062e\u0635 \u06a9\u0646." +
            "\n            ").trimIndent()
        val systemInstruction = "\u062a\u0648 \u06cc\u06a9 \u0645\u062a\u062e\u0635\u0635 \u0637\u0631\u0627\u062d\u06cc \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0622\u0645\u0648\u0632\u0634\u06cc \u0647\u0633\u062a\u06cc. \u0627\u0632 \u0646\u06a9\u062a\u0647\u200c\u0627\u06cc \u06a9\u0647 \u0645\u06cc\u200c\u06af\u06cc\u0631\u06cc\u060c \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a\u200c\u0647\u0627\u06cc \u0628\u0627\u06a9\u06cc\u0641\u06cc\u062a\u060c \u0648\u0627\u0636\u062d \u0648 \u0622\u0632\u0645\u0648\u0646\u200c\u0645\u062d\u0648\u0631 \u0645\u06cc\u200c\u0633\u0627\u0632\u06cc. \u0632\u0628\u0627\u0646\u0650 \u0633\u0624\u0627\u0644 \u0648 \u062c\u0648\u0627\u0628 \u062f\u0642\u06cc\u0642\u0627\u064b \u0647\u0645\u0627\u0646 \u0632\u0628\u0627\u0646\u0650 \u0645\u062a\u0646\u0650 \u0646\u06a9\u062a\u0647 \u0628\u0627\u0634\u062f. \u0628\u062f\u0648\u0646 \u0645\u0642\u062f\u0645\u0647 \u06cc\u0627 \u062a\u0648\u0636\u06cc\u062d \u0627\u0636\u0627\u0641\u0647."
        // The schema requires a flashcards array whose items each have a question, an answer and a
        // difficulty from a fixed set of three strings.
        val schema = """
            {
              "type": "OBJECT",
              "properties": {
                "flashcards": {
                  "type": "ARRAY",
                  "items": {
                    "type": "OBJECT",
                    "properties": {
                      "question": { "type": "STRING" },
                      "answer": { "type": "STRING" },
                      "difficulty": { "type": "STRING", "enum": ["${"\u0622\u0633\u0627\u0646"}", "${"\u0645\u062a\u0648\u0633\u0637"}", "${"\u0633\u062e\u062a"}"] }
                    },
                    "required": ["question", "answer", "difficulty"]
                  }
                }
              },
              "required": ["flashcards"]
            }
            """

        // Only TRANSIENT failures are marked as retryable; generateFlashcards stops at once on any
        // other kind.
        val raw = when (val result = gemini.generateJson(userPrompt, systemInstruction, schema)) {
            is ApiSuccess -> result.json
            is ApiFailure -> return AttemptResult.ApiError(result.error, result.error.kind == ErrorKind.TRANSIENT)
        }

        // Any decode exception becomes BadOutput, so malformed JSON gets the second try instead of
        // failing the note.
        val response = runCatching { json.decodeFromString(FlashcardsResponse.serializer(), raw) }.getOrNull()
            ?: return AttemptResult.BadOutput(AiChatError("\u062e\u0631\u0648\u062c\u06cc \u0645\u062f\u0644 \u0642\u0627\u0628\u0644\u200c\u062e\u0648\u0627\u0646\u062f\u0646 \u0646\u0628\u0648\u062f."))

        val cards = response.flashcards.mapNotNull { card ->
            val question = card.question?.trim()?.toString().orEmpty()
            val answer = card.answer?.trim()?.toString().orEmpty()
            if (question.isEmpty() || answer.isEmpty()) return@mapNotNull null
            // The difficulty matches an entry by name ignoring case, or by an exact label; a
            // missing or unmatched value becomes "MEDIUM".
            val difficulty = card.difficulty?.trim()?.toString().orEmpty()
            GeneratedCard(
                front = question.take(MAX_CARD_TEXT_LENGTH),
                back = answer.take(MAX_CARD_TEXT_LENGTH),
                difficulty = FlashcardDifficulty.entries
                    .firstOrNull { it.name.equals(difficulty, ignoreCase = true) || it.label == difficulty }
                    ?.name ?: "MEDIUM"
            )
        }
        if (cards.isEmpty()) return AttemptResult.BadOutput(AiChatError("\u0645\u062f\u0644 \u06a9\u0627\u0631\u062a\u0650 \u0645\u0639\u062a\u0628\u0631\u06cc \u0646\u0633\u0627\u062e\u062a."))
        // Too few valid cards count as bad output: with count 5, three valid cards trigger a
        // retry, while seven are cut to the first five.
        if (cards.size < count) return AttemptResult.BadOutput(AiChatError("\u062a\u0639\u062f\u0627\u062f \u06a9\u0627\u0631\u062a\u200c\u0647\u0627 \u06a9\u0645\u062a\u0631 \u0627\u0632 \u0645\u0642\u062f\u0627\u0631 \u062e\u0648\u0627\u0633\u062a\u0647 \u0634\u062f."))
        return AttemptResult.Ok(cards.take(count))
    }

    /** Generates flashcards for each note and emits its outcome. */
    fun flashcardsFlow(
        cardsPerNote: Int,
        inputs: List<NoteInput>,
    ): Flow<NoteOutcome> = flow {
        // Notes run one after another, so a slow or retried note delays the outcomes of every
        // later note.
        for (input in inputs) {
            emit(generateFlashcards(input, cardsPerNote))
        }
    }

    private sealed interface AttemptResult {
        data class Ok(val cards: List<GeneratedCard>) : AttemptResult
        /**
         * retry is true only for transient API errors.
         */
        data class ApiError(val error: AiChatError, val retry: Boolean) : AttemptResult
        data class BadOutput(val error: AiChatError) : AttemptResult
    }

    /**
     * A response without a flashcards key decodes to an empty list, which then fails the
     * empty-cards check as bad output.
     */
    @Serializable private data class FlashcardsResponse(val flashcards: List<RawCard> = emptyList())
    /**
     * Nullable fields let partial cards decode, so they can be filtered one by one. Every field
     * has a default, so a card missing any key still deserializes.
     */
    @Serializable private data class RawCard(
        val question: String? = null,
        val answer: String? = null,
        val difficulty: String? = null,
    )

    companion object {
        /**
         * Caps the note text sent in the prompt, while the next constant caps each card's front
         * and back.
         */
        private const val MAX_CONTENT_LENGTH = 4_000
        private const val MAX_CARD_TEXT_LENGTH = 500
    }
}
