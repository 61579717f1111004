package com.solbetro.app.domain.usecase

import kotlinx.serialization.Serializable

class GenerateFlashcardsFromNotesUseCase {

    /**
     * Every field has a default, so a card missing any key still deserializes.
     */
    @Serializable
    private data class RawCard(
        val question: String? = null,
        val answer: String? = null,
        val difficulty: String? = null
    )

    @Serializable
    private data class FlashcardsResponse(
        val flashcards: List<RawCard> = emptyList()
    )
}
