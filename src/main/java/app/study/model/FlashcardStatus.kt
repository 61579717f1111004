package app.study.model

/** Where a card stands in its review cycle; stored by name. */
enum class FlashcardStatus {
    NEW,
    LEARNING,
    REVIEW,
}
