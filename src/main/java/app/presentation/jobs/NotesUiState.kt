/*
 * Holds the notes screen's search, subject and tag filters, sort, selection and counts as one
 * immutable value.
 */
package app.presentation.jobs

import app.study.model.NoteTag
import app.study.model.Subject
import model.SortOption

data class NotesUiState(
    val tags: List<NoteTag>,
    val subjects: List<Subject>,
    /** Note count per subject. */
    val subjectNoteCounts: Map<Long?, Int>,
    val searchQuery: String,
    val selectedSubjectId: Long?,
    val selectedTagIds: Set<Long>,
    val sortOption: SortOption,
    val selectionMode: Boolean,
    val selectedIds: Set<Long>,
    /** Filtered note list size. */
    val filteredCount: Int,
) {
    /**
     * Sort option and selection mode never count; a whitespace-only query such as "  " counts as
     * no search.
     */
    val hasActiveFilters: Boolean
        get() = selectedSubjectId != null || selectedTagIds.isNotEmpty() || searchQuery.isNotBlank()
}
