package app.study.model

import model.SortOption

/**
 * A data class, so two queries with equal fields compare equal. Sort defaults to
 * SortOption.NEWEST.
 */
data class NotesPagingQuery(
    val searchQuery: String,
    val subjectId: Long?,
    val selectedTagIds: Set<Long>,
    val sortOption: SortOption = SortOption.NEWEST,
)
