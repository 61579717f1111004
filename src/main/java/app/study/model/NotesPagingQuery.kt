package app.study.model

/**
 * A data class, so two queries with equal fields compare equal. Sort defaults to
 * FilterSpec.NEWEST.
 */
data class NotesPagingQuery(
    val searchQuery: String,
    val subjectId: Long?,
    val selectedTagIds: Set<Long>,
    val sortOption: FilterSpec = FilterSpec.NEWEST,
)
