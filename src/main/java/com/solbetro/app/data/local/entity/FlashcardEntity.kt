/*
 * Holds a flashcard row and maps it to the domain Flashcard, keeping status as enum-name text next
 * to the scheduling fields easeFactor, intervalDays and dueAt.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.study.model.Flashcard
import app.study.model.FlashcardStatus

@Entity(tableName = "flashcards")
data class FlashcardEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val subjectId: Long?,
    val front: String,
    val back: String,
    val status: String,
    val difficulty: String,
    val knownCount: Int,
    val missedCount: Int,
    val easeFactor: Double,
    val intervalDays: Int,
    val dueAt: Long,
    val reviewCount: Int,
    val lastReviewedAt: Long?,
    val createdAt: Long,
    val updatedAt: Long
) {
    /**
     * The no-argument constructor builds a blank NEW card with MEDIUM difficulty, ease 2.5 and
     * zero interval. dueAt, createdAt and updatedAt each read the clock separately, so they can
     * differ by a millisecond or so.
     */
    constructor() : this(
        id = 0,
        subjectId = null,
        front = "",
        back = "",
        status = FlashcardStatus.NEW.name,
        difficulty = "MEDIUM",
        knownCount = 0,
        missedCount = 0,
        easeFactor = 2.5,
        intervalDays = 0,
        dueAt = System.currentTimeMillis(),
        reviewCount = 0,
        lastReviewedAt = null,
        createdAt = System.currentTimeMillis(),
        updatedAt = System.currentTimeMillis()
    )
    
    /**
     * Status text that matches no FlashcardStatus name, for example an empty string, falls back to
     * NEW instead of throwing. Every other column is copied unchanged.
     */
    fun toFlashcard(): Flashcard = Flashcard(
        id = id,
        subjectId = subjectId,
        front = front,
        back = back,
        status = try { FlashcardStatus.valueOf(status) } catch (e: Exception) { FlashcardStatus.NEW },
        difficulty = difficulty,
        knownCount = knownCount,
        missedCount = missedCount,
        easeFactor = easeFactor,
        intervalDays = intervalDays,
        dueAt = dueAt,
        reviewCount = reviewCount,
        lastReviewedAt = lastReviewedAt,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    companion object
}
