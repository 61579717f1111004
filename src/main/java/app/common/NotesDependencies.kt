package app.common

import androidx.paging.compose.LazyPagingItems
import app.study.model.Note
import uistate.NoteMetadata

/** What the notes list reads besides its filters: the paged notes with their image names, and the lookups. */
class NotesDependencies(
    val pagedNotes: LazyPagingItems<Pair<Note, List<String>>>,
    val metadata: NoteMetadata
)
