package app.presentation.jobs

/**
 * As a data class, two filters are equal when subject and difficulties match.
 */
data class ListFilters(val subjectId: Long?, val difficulties: Set<Difficulty>)
