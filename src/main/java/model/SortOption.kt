package model

/** Order of the notes list: last edit first, last edit last, or grouped by subject. */
enum class SortOption { NEWEST, OLDEST, SUBJECT }
