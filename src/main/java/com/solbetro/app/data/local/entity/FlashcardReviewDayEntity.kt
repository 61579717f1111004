/*
 * Keeps one review summary row per dayKey, with a full-review flag, the reviewed subjects and
 * difficulties stored as text, and total seconds.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "flashcard_review_day")
data class FlashcardReviewDayEntity(
    @PrimaryKey val dayKey: String,
    val fullReviewDone: Boolean,
    val reviewedSubjects: String,
    val reviewedDifficulties: String,
    val totalDurationSeconds: Int,
    val updatedAt: Long
) {
    companion object
}
