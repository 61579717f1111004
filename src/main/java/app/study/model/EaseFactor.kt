package app.study.model

import app.billing.FlashcardDifficulty
import kotlin.math.max

/**
 * Ease after a correct answer: EASY adds 0.15, MEDIUM keeps it, HARD takes 0.15 off; it never
 * falls below 1.3, the floor a miss also keeps.
 */
fun nextEaseFactor(easeFactor: Double, difficulty: FlashcardDifficulty): Double = when (difficulty) {
    FlashcardDifficulty.EASY -> easeFactor + 0.15
    FlashcardDifficulty.MEDIUM -> easeFactor
    FlashcardDifficulty.HARD -> max(1.3, easeFactor - 0.15)
}
