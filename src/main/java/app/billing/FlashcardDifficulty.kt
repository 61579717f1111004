package app.billing

/** Stored by name (FlashcardEntity.difficulty), MEDIUM when unknown; label is the name the card generator's schema uses. */
enum class FlashcardDifficulty(val label: String) {
    EASY("\u0622\u0633\u0627\u0646"),
    MEDIUM("\u0645\u062a\u0648\u0633\u0637"),
    HARD("\u0633\u062e\u062a")
}
