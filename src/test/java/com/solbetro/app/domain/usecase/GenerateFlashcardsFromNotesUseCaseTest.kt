/*
 * Tests the retry rules of GenerateFlashcardsFromNotesUseCase against a fake repository that
 * returns scripted generateJson results in order and counts the calls. A transient failure is
 * retried and surplus cards are trimmed to the requested count. Too few cards twice fails only
 * that note, with no global error. An auth error stops after one call and is reported as global.
 */
package com.solbetro.app.domain.usecase

import app.data.AiChatError
import app.data.ApiFailure
import app.data.ApiResult
import app.data.ApiSuccess
import app.data.ErrorKind
import app.data.GeminiRepository
import app.note.model.FailedResult
import app.note.model.GeneratedCard
import app.note.model.NoteInput
import app.note.model.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A GeminiRepository whose every member throws. */
fun unusedGemini(): GeminiRepository = java.lang.reflect.Proxy.newProxyInstance(
    GeminiRepository::class.java.classLoader, arrayOf(GeminiRepository::class.java)
) { _, _, _ -> error("not used") } as GeminiRepository

class GenerateFlashcardsFromNotesUseCaseTest {
    /** Answers generateJson from [replies] in turn and counts the requests; nothing else is reached. */
    private class FakeGemini(private val replies: List<ApiResult>) : GeminiRepository by unusedGemini() {
        /**
         * This counter also indexes replies, so any request beyond the scripted list throws an
         * index error.
         */
        var requests = 0
        override suspend fun generateJson(prompt: String, systemInstruction: String, responseSchema: String): ApiResult =
            replies[requests++]
    }

    /**
     * Builds a successful reply of n cards numbered from 1, each with difficulty HARD.
     */
    private fun cards(n: Int) = ApiSuccess(
        """{"flashcards":[${(1..n).joinToString(",") { """{"question":"q$it","answer":"a$it","difficulty":"HARD"}""" }}]}"""
    )

    private val note = NoteInput(7, "photosynthesis makes sugar", "biology")

    @Test
    fun aTransientFailureIsRetriedOnceAndExtraCardsAreCut() = runBlocking {
        val gemini = FakeGemini(listOf(ApiFailure(AiChatError("busy", kind = ErrorKind.TRANSIENT)), cards(3)))
        // Two cards are requested: the first reply fails, the second brings three, and the third
        // card is cut off.
        val outcome = GenerateFlashcardsFromNotesUseCase(gemini).generateFlashcards(note, 2)
        assertEquals(2, gemini.requests)
        val result = outcome.result as SuccessResult
        assertEquals(listOf(GeneratedCard("q1", "a1", "HARD"), GeneratedCard("q2", "a2", "HARD")), result.cards)
    }

    @Test
    fun tooFewCardsTwiceFailsTheNoteWithoutAGlobalError() = runBlocking {
        val gemini = FakeGemini(listOf(cards(1), cards(1)))
        val outcome = GenerateFlashcardsFromNotesUseCase(gemini).generateFlashcards(note, 2)
        assertEquals(2, gemini.requests)
        assertTrue(outcome.result is FailedResult)
        // The failure carries the note's id, 7, from the NoteInput.
        assertEquals(7L, outcome.result.noteId)
        assertEquals(null, outcome.globalError)
    }

    @Test
    fun anAuthErrorStopsAtOnceAndIsGlobal() = runBlocking {
        val gemini = FakeGemini(listOf(ApiFailure(AiChatError("bad key", kind = ErrorKind.AUTH))))
        val outcome = GenerateFlashcardsFromNotesUseCase(gemini).generateFlashcards(note, 2)
        assertEquals(1, gemini.requests)
        assertEquals(ErrorKind.AUTH, outcome.globalError?.kind)
    }
}
