package app.mapper

import app.study.model.Flashcard
import com.solbetro.app.data.local.entity.FlashcardEntity

object FlashcardMapper {

    /**
     * Domain front and back are stored as front and back. Status is stored by its name string, so
     * renaming a status value changes what is persisted.
     */
    fun toEntity(domain: Flashcard): FlashcardEntity {
        return FlashcardEntity(
            id             = domain.id,
            subjectId      = domain.subjectId,
            front          = domain.front,
            back           = domain.back,
            status         = domain.status.name,
            difficulty     = domain.difficulty,
            knownCount     = domain.knownCount,
            missedCount    = domain.missedCount,
            easeFactor     = domain.easeFactor,
            intervalDays   = domain.intervalDays,
            dueAt          = domain.dueAt,
            reviewCount    = domain.reviewCount,
            lastReviewedAt = domain.lastReviewedAt,
            createdAt      = domain.createdAt,
            updatedAt      = domain.updatedAt
        )
    }

}
