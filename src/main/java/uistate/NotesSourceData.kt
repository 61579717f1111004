/*
 * Raw inputs for the notes list: tags, per-subject note counts and subjects.
 */
package uistate

import app.study.model.NoteTag
import app.study.model.Subject

data class NotesSourceData(
    val tagsWithCounts: List<NoteTag>,
    val noteCountsPerSubject: Map<Long?, Int>,
    val subjects: List<Subject>
)
