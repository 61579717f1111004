/*
 * Pairs a note tag with the number of notes that use it.
 */
package app.presentation.jobs

import app.study.model.NoteTag

data class TagUsageItem(
    val tag: NoteTag,
    val noteCount: Int
)
