/*
 * Bundles a note with its optional subject, tags and image count.
 */
package app.presentation.jobs

import app.study.model.Note
import app.study.model.Subject

data class NoteItem(
    val note: Note,
    val subject: Subject?,
    val tags: List<String>,
    val imageCount: Int
)
