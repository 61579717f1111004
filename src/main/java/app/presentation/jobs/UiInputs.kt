/*
 * Bundles query, subject and tag filters, sort spec and selection state into one value.
 */
package app.presentation.jobs

import app.study.model.FilterSpec

internal data class UiInputs(
    val meta: Meta,
    val query: String,
    val subjectId: Long?,
    val tagIds: Set<String>,
    val sort: FilterSpec,
    val selectionMode: Boolean,
    val selectedIds: Set<String>
)
