/*
 * Records one flashcard review session with its start time, length in seconds, card count and
 * difficulty, plus a unique syncUuid and a nullable deletedAt for sync.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "flashcard_review_sessions",
    indices = [Index(value = ["syncUuid"], unique = true)]
)
data class FlashcardReviewSessionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val syncUuid: String,
    val startedAt: Long,
    val durationSeconds: Int,
    val cardsReviewed: Int,
    val difficulty: String,
    val createdAt: Long,
    val updatedAt: Long,
    val deletedAt: Long?
) {
    companion object
}
