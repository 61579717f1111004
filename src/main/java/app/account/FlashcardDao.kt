package app.account

import com.solbetro.app.common.CancellationSignals
import app.data.dao.AsyncBatchCall
import dao.FlashcardDao as FlashcardDaoImpl
import app.data.dao.FlashcardQueryTask
import app.data.dao.FlashcardWriteTask
import com.solbetro.app.data.local.entity.FlashcardEntity
import app.mapper.FlashcardMapper
import app.study.model.Flashcard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FlashcardDao(val dao: FlashcardDaoImpl) {
    suspend fun insertFlashcards(flashcards: ArrayList<Flashcard>) {
        // An empty list returns before any mapping or write, so zero cards submit nothing.
        if (flashcards.isEmpty()) return
        val entities = flashcards.map { FlashcardMapper.toEntity(it) }
        S0.K_2.Z(dao.db, AsyncBatchCall(dao, 3, entities))
    }

    suspend fun insertFlashcard(flashcard: Flashcard) {
        val entity = FlashcardMapper.toEntity(flashcard)
        S0.K_2.Z(dao.db, FlashcardWriteTask(dao, entity, 1))
    }

    /**
     * A card whose dueAt equals now counts as due, earliest first. With now = 1000, cards due at
     * 900 and 1000 are returned, one due at 1001 is not.
     */
    suspend fun getDueFlashcards(now: Long): List<Flashcard> {
        val query = a2.w_2.a("SELECT * FROM flashcards WHERE dueAt <= ? ORDER BY dueAt ASC", 1)
        val signal = CancellationSignals.bindLong(query, 1, now)
        val entities = S0.K_2.Y(dao.db, signal, FlashcardQueryTask(dao, query, 0)) as Iterable<FlashcardEntity>
        return entities.map { it.toFlashcard() }
    }

    suspend fun getFlashcardById(id: Long): Flashcard? {
        // Null when no card has this id; LIMIT 1 keeps it to a single row.
        val query = a2.w_2.a("SELECT * FROM flashcards WHERE id = ? LIMIT 1", 1)
        val signal = CancellationSignals.bindLong(query, 1, id)
        val entity = S0.K_2.Y(dao.db, signal, FlashcardQueryTask(dao, query, 1)) as FlashcardEntity?
        return entity?.toFlashcard()
    }

    fun observeFlashcards(): Flow<List<Flashcard>> {
        // Same order as getDueFlashcards, dueAt ascending, but with no due-time filter.
        val query = a2.w_2.a("SELECT * FROM flashcards ORDER BY dueAt ASC", 0)
        val flow = S0.K_2.S(dao.db, arrayOf("flashcards"), FlashcardQueryTask(dao, query, 3))
        return flow.map { entities -> (entities as List<FlashcardEntity>).map { it.toFlashcard() } }
    }
}
