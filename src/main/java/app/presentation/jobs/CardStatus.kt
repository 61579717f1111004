package app.presentation.jobs

/** A note's generation status in [NoteGenRow]. */
enum class CardStatus { PENDING, GENERATING, SUCCESS, FAILED, SAVED }
