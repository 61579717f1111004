package uistate

import app.study.model.NoteTag
import app.study.model.Subject

/** Lookups for the notes list: tags by id, tag ids per note, subjects by id, image count per note. */
data class NoteMetadata(
    val tagsById: Map<Long, NoteTag>,
    val tagIdsByNote: Map<Long, List<Long>>,
    val subjectsById: Map<Long, Subject>,
    val imageCountsByNote: Map<Long, Int>
)
