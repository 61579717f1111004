/*
 * Bundles search text, subject, tag ids, sort spec and a version number.
 */
package app.presentation.jobs

import app.study.model.FilterSpec

data class QueryState(val search: String, val subjectId: Long?, val tagIds: Set<Long>, val sort: FilterSpec, val version: Long)
