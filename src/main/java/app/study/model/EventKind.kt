package app.study.model

/** Kind of a dated task; the calendar labels follow this order (exam, midterm, assignment, presentation, other). */
enum class EventKind { EXAM, MIDTERM, ASSIGNMENT, PRESENTATION, OTHER }
