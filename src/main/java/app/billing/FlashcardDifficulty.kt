package app.billing

/** Stored by name (FlashcardEntity.difficulty), MEDIUM when unknown. */
enum class FlashcardDifficulty { EASY, MEDIUM, HARD }
