/*
 * Merges remote flashcard review sessions into the review session store. run() batch-loads local
 * sessions by sync uuid, skips sessions whose remote update isRemoteNewer rejects, and upserts the
 * rest together. Matched sessions keep their local id.
 */
package app.sync

import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import com.solbetro.app.data.remote.ReviewSessionDto

class FlashcardReviewSync(
    private val repository: SyncEngineV2,
    private val dtos: List<ReviewSessionDto>
) {
    suspend fun run() {
        val existingById = repository.batchEntitiesById(
            dtos.map { it.id }
        ) { repository.reviewSessionStore.findBySyncUuids(it) }
        val result = ArrayList<FlashcardReviewSessionEntity>(dtos.size)

        for (dto in dtos) {
            val existing = existingById[dto.id]
            if (existing != null &&
                !SyncEngineV2.isRemoteNewer(
                    existing.updatedAt,
                    repository.getClockOffsetMs(),
                    dto.updatedAt
                )
            ) {
                continue
            }

            result.add(
                FlashcardReviewSessionEntity(
                    id = existing?.id ?: 0L,
                    syncUuid = dto.id,
                    startedAt = SyncEngineV2.parse(dto.startedAt) ?: System.currentTimeMillis(),
                    durationSeconds = dto.durationSeconds,
                    cardsReviewed = dto.cardsReviewed,
                    difficulty = dto.difficulty,
                    createdAt = existing?.createdAt
                        ?: SyncEngineV2.parse(dto.startedAt) ?: System.currentTimeMillis(),
                    updatedAt = SyncEngineV2.parse(dto.updatedAt) ?: 0L,
                    deletedAt = SyncEngineV2.parse(dto.deletedAt)
                )
            )
        }

        // An empty result list skips the store call entirely.
        if (result.isNotEmpty()) repository.reviewSessionStore.upsertAll(result)
    }
}
