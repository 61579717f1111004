/*
 * Wraps the injected flashcard data access object. Domain flashcards are turned into entities
 * through FlashcardMapper on the way in, and entities are turned back into flashcards on the way
 * out.
 */
package app.account

import dao.FlashcardDao as FlashcardDaoImpl
import app.mapper.FlashcardMapper
import app.study.model.Flashcard
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import kotlinx.coroutines.flow.map

class FlashcardDao @Inject constructor(val dao: FlashcardDaoImpl) {
    suspend fun insertFlashcards(flashcards: ArrayList<Flashcard>) {
        // An empty list returns before any mapping, so the underlying batch insert is never called
        // with nothing to insert.
        if (flashcards.isEmpty()) return
        val entities = flashcards.map { FlashcardMapper.toEntity(it) }
        dao.insertFlashcards(entities)
    }

    suspend fun insertFlashcard(flashcard: Flashcard) {
        val entity = FlashcardMapper.toEntity(flashcard)
        dao.insertFlashcard(entity)
    }

    suspend fun getDueFlashcards(now: Long): List<Flashcard> {
        val entities = dao.getDueFlashcards(now)
        return entities.map { it.toFlashcard() }
    }

    suspend fun getFlashcardById(id: Long): Flashcard? {
        val entity = dao.getFlashcardById(id)
        // This is null when no row has the id, and no mapping is attempted in that case.
        return entity?.toFlashcard()
    }

    fun observeFlashcards(): Flow<List<Flashcard>> {
        // Each emitted entity list is mapped whole, so every emission becomes a fresh list of
        // domain flashcards.
        return dao.observeFlashcards().map { entities -> entities.map { it.toFlashcard() } }
    }
}
