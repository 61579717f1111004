/*
 * Presents the study notes screen: filter flows drive a paged, debounced note list, a match count
 * and a combined UI state, and action methods write through the repositories and bump refreshKey
 * so paging and counting rerun. Tag, subject, tag-reference and image-count streams are joined
 * into lookup maps for rendering rows. The same filter scope is reused for grouping notes by
 * subject, which feeds both the AI analysis (tracked in aiState) and the PDF export. Importing a
 * PDF extracts its text into a new note.
 */
package com.solbetro.app.presentation.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.study.model.NotesPagingQuery
import app.study.model.Note
import model.SortOption
import app.data.GeminiRepository
import app.account.NoteRepository
import app.account.UserRepository
import summary.NoteSummaryItem
import summary.SubjectNoteGroup
import summary.analyzeNotes
import app.billing.ReminderScheduler
import app.presentation.jobs.exportNotesPdfCoroutine
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import uistate.AiAnalysisMode
import uistate.AiAnalysisUiState
import uistate.NoteMetadata
import uistate.NotesSourceData
import app.presentation.jobs.NotesUiState

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@HiltViewModel
class NotesViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val noteRepository: NoteRepository,
    private val subjectRepository: UserRepository,
    internal val geminiRepository: GeminiRepository
) : ViewModel() {

    companion object

    /**
     * The editable filter inputs; every flow built in init reads these, so a write here changes
     * the list, the count and notesState after their debounce.
     */
    val searchQuery = MutableStateFlow("")
    val selectedSubjectId = MutableStateFlow<Long?>(null)
    val filterTagIds = MutableStateFlow<Set<Long>>(emptySet())
    val sortOption = MutableStateFlow(SortOption.NEWEST)
    val tagFilterActive = MutableStateFlow(false)
    /**
     * A selection set separate from filterTagIds: it only feeds selectedIds and, via
     * toggleTagSelection, selectionMode in notesState, and does not reach the paging query.
     */
    val selectedTagIds = MutableStateFlow<Set<Long>>(emptySet())
    /**
     * Only a change signal: incrementing it makes the count and the paging flows run again with an
     * unchanged filter.
     */
    val refreshKey = MutableStateFlow(0L)

    val notesState: StateFlow<NotesUiState>
    val noteMetadata: StateFlow<NoteMetadata>
    val pagedNotes: Flow<PagingData<Pair<Note, List<String>>>>

    init {
        // Kept hot for five seconds after the last collector so a quick resubscribe reuses the
        // joined lists instead of restarting all three repository streams.
        val sourceData = combine(
            noteRepository.observeTagsWithCounts(),
            noteRepository.observeNoteCountsPerSubject(),
            subjectRepository.observeSubjects()
        ) { tags, counts, subjects -> NotesSourceData(tags, counts, subjects) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                NotesSourceData(emptyList(), emptyMap(), emptyList())
            )

        // تعداد یادداشت‌های منطبق با فیلتر فعلی (با تأخیر ۳۰۰ میلی‌ثانیه)
        val matchCount = combine(searchQuery, selectedSubjectId, filterTagIds, refreshKey) { query, subjectId, tagIds, _ ->
            Triple(query, subjectId, tagIds)
        }
            .debounce(300L)
            .mapLatest { (query, subjectId, tagIds) -> noteRepository.countNotes(NotesPagingQuery(query, subjectId, tagIds)).toInt() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

        // The five-flow combine is the largest typed overload, so selection mode, selected ids and
        // the match count are folded in afterwards by copying the state; the placeholder values
        // set inside the lambda are always replaced by those later steps.
        notesState =
            combine(
                sourceData,
                searchQuery,
                selectedSubjectId,
                filterTagIds,
                sortOption
            ) { data, query, subjectId, tagIds, sort ->
                NotesUiState(
                    tags = data.tagsWithCounts,
                    subjects = data.subjects,
                    subjectNoteCounts = data.noteCountsPerSubject,
                    searchQuery = query,
                    selectedSubjectId = subjectId,
                    selectedTagIds = tagIds,
                    sortOption = sort,
                    selectionMode = false,
                    selectedIds = emptySet(),
                    filteredCount = 0
                )
            }
                .combine(tagFilterActive) { state, active -> state.copy(selectionMode = active) }
                .combine(selectedTagIds) { state, tagIds -> state.copy(selectedIds = tagIds) }
                .combine(matchCount) { state, count -> state.copy(filteredCount = count) }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    NotesUiState(emptyList(), emptyList(), emptyMap(), "", null, emptySet(), SortOption.NEWEST, false, emptySet(), 0)
                )

        // refreshKey is left out of NotesPagingQuery on purpose. Its emission alone is enough to make
        // flatMapLatest open a fresh paging source.
        val cachedNotes = combine(
            searchQuery,
            selectedSubjectId,
            filterTagIds,
            sortOption,
            refreshKey
        ) { query, subjectId, tagIds, sort, _ ->
            NotesPagingQuery(query, subjectId, tagIds, sort)
        }
            .debounce(300L)
            .flatMapLatest { filter -> noteRepository.getPagedNotes(filter) }
            .cachedIn(viewModelScope)

        // Indexed once here so rows can look things up by id; associateBy keeps the last entry for
        // a repeated id, and groupBy turns tag references into noteId to list of tagIds. Eagerly
        // starts collecting at construction and keeps running for the ViewModel's whole life.
        noteMetadata =
            combine(
                noteRepository.observeTagsWithCounts(),
                noteRepository.observeNoteTagRefs(),
                subjectRepository.observeSubjects(),
                noteRepository.observeImageCountsPerNote()
            ) { tags, refs, subjects, imageCounts ->
                NoteMetadata(
                    tags.associateBy { it.id },
                    refs.groupBy({ it.noteId }, { it.tagId }),
                    subjects.associateBy { it.id },
                    imageCounts.associate { it.noteId to it.count }
                )
            }.stateIn(viewModelScope, SharingStarted.Eagerly, NoteMetadata(emptyMap(), emptyMap(), emptyMap(), emptyMap()))

        // Runs once per ViewModel instance, at creation.
        viewModelScope.launch {
            noteRepository.deleteOrphanImages()
        }

        // Pairs each note with its image file names; the lookup is a suspend call made per note as
        // the page's items are mapped.
        pagedNotes = cachedNotes.map { pagingData ->
            pagingData.map { note -> note to getNoteImageFileNames(note.id) }
        }
    }

    /**
     * Idle until startAiAnalysis moves it through Preparing and Loading to Success or Error;
     * dismissAiResult returns it to Idle.
     */
    private val _aiState = MutableStateFlow<AiAnalysisUiState>(AiAnalysisUiState.Idle)
    val aiState: StateFlow<AiAnalysisUiState> = _aiState

    /**
     * یادداشت‌های فیلترشده را بر اساس درس گروه‌بندی می‌کند، همراه با تگ‌ها و فایل تصاویر.
     */
    private suspend fun collectNoteGroups(
        subjectId: Long?,
        tagIds: Set<Long>,
        sort: SortOption
    ): List<SubjectNoteGroup> {
        // The search text is passed as empty, so grouping uses only subject, tags and sort, and
        // ignores searchQuery.
        val notes = noteRepository.getFilteredNotes(NotesPagingQuery("", subjectId, tagIds, sort))
        val tagNamesByNote = noteRepository.getTagNamesByNoteId()
        val imagesByNote = noteRepository.getImagePathsByNoteId()
        // Takes just the current snapshot of the subject stream.
        val subjectsById = subjectRepository.observeSubjects().first().associateBy { it.id }

        // groupBy keeps first-seen order, so groups follow the sorted note list: with notes sorted
        // as subject 2, subject 1, subject 2, the group for 2 comes first and holds two notes.
        return notes.groupBy { it.subjectId }.map { (groupSubjectId, groupNotes) ->
            val subjectName = groupSubjectId?.let { subjectsById[it]?.name } ?: "بدون درس"
            SubjectNoteGroup(
                subjectName,
                groupNotes.map { note ->
                    val tags = tagNamesByNote[note.id] ?: emptyList()
                    val imageNames = imagesByNote[note.id] ?: emptyList()
                    NoteSummaryItem(
                        note.title,
                        note.content,
                        tags,
                        note.createdAt,
                        imageNames.map { getNoteImageFile(it) }
                    )
                }
            )
        }
    }

    /** برچسب متنی محدودهٔ انتخاب‌شده (درس و تگ‌ها) */
    private suspend fun buildScopeLabel(subjectId: Long?, tagIds: Set<Long>): String {
        // Example: subject 5 named Math and tags {1, 2} named A and B give the subject part, then
        // the tag part "A، B", joined by " · ".
        val parts = ArrayList<String>()
        if (subjectId != null) {
            // A subject id with no match still adds a part, with a dash for the name.
            val subject = subjectRepository.observeSubjects().first().firstOrNull { it.id == subjectId }
            parts.add("درس: " + (subject?.name ?: "—"))
        }
        if (tagIds.isNotEmpty()) {
            // Names follow the order of the tag stream, not of tagIds; ids that match no tag are
            // dropped, and if none match the tag part is left out.
            val tagNames = noteRepository.observeTagsWithCounts().first()
                .filter { tagIds.contains(it.id) }
                .map { it.name }
            if (tagNames.isNotEmpty()) {
                parts.add("برچسب: " + tagNames.joinToString("، "))
            }
        }
        return if (parts.isEmpty()) "همهٔ نکات" else parts.joinToString(" · ")
    }

    fun dismissAiResult() {
        // Only a finished result is cleared, so dismissing while Preparing or Loading leaves the
        // run's state in place.
        if (_aiState.value is AiAnalysisUiState.Success || _aiState.value is AiAnalysisUiState.Error) {
            _aiState.value = AiAnalysisUiState.Idle
        }
    }

    fun clearTagFilter() {
        tagFilterActive.value = false
        selectedTagIds.value = emptySet()
    }

    fun startAiAnalysis(subjectId: Long?, tagIds: Set<Long>, mode: AiAnalysisMode) {
        // Blocks a second run while one is gathering notes or waiting on the analysis.
        if (_aiState.value !is AiAnalysisUiState.Loading && _aiState.value !is AiAnalysisUiState.Preparing) {
            // Sort is read before launching, so a sort change after the tap does not affect this
            // run.
            val sort = sortOption.value
            viewModelScope.launch {
                _aiState.value = AiAnalysisUiState.Preparing
                val groups = collectNoteGroups(subjectId, tagIds, sort)
                val scopeLabel = buildScopeLabel(subjectId, tagIds)
                _aiState.value = AiAnalysisUiState.Loading
                _aiState.value = try {
                    AiAnalysisUiState.Success(geminiRepository.analyzeNotes(groups, scopeLabel, mode))
                } catch (e: Exception) {
                    // A null exception message becomes an empty string.
                    AiAnalysisUiState.Error(e.message ?: "")
                }
            }
        }
    }

    /**
     * Creates the note_images folder under filesDir if it is missing, on each call, and returns
     * the file path whether or not the file exists.
     */
    fun getNoteImageFile(fileName: String): File =
        File(File(appContext.filesDir, "note_images").apply { mkdirs() }, fileName)

    suspend fun getNoteImageFileNames(noteId: Long): List<String> =
        noteRepository.getNoteImages(noteId).map { it.fileName }

    fun toggleTagSelection(tagId: Long) {
        val current = selectedTagIds.value.toMutableSet()
        // Example: {} with tag 3 becomes {3} and activates the filter; toggling 3 again gives {}
        // and deactivates it.
        if (current.contains(tagId)) current.remove(tagId) else current.add(tagId)
        selectedTagIds.value = current
        tagFilterActive.value = current.isNotEmpty()
    }

    /** Progress figure that the PDF export writes while it renders. */
    val downloadSpeedState = MutableStateFlow(0f)

    fun onSearchChange(query: String) {
        searchQuery.value = query
    }

    fun toggleSubjectFilter(subjectId: Long) {
        // Tapping the subject that is already selected clears the subject filter.
        selectedSubjectId.value = if (selectedSubjectId.value == subjectId) null else subjectId
    }

    fun clearSubjectFilter() {
        selectedSubjectId.value = null
    }

    fun toggleTagFilter(tagId: Long) {
        filterTagIds.value = if (tagId in filterTagIds.value) filterTagIds.value - tagId else filterTagIds.value + tagId
    }

    /**
     * Sort, selection and refreshKey are left untouched.
     */
    fun clearFilters() {
        searchQuery.value = ""
        selectedSubjectId.value = null
        filterTagIds.value = emptySet()
    }

    fun setSortOption(option: SortOption) {
        sortOption.value = option
    }

    fun toggleFavorite(note: Note) {
        viewModelScope.launch {
            // Writes a copy with the flag flipped back through insertNote with the same id, then
            // bumps refreshKey so the list shows the change.
            noteRepository.insertNote(note.copy(isFavorite = !note.isFavorite))
            refreshKey.value++
        }
    }

    fun deleteNote(noteId: Long) {
        viewModelScope.launch {
            noteRepository.deleteNoteById(noteId)
            refreshKey.value++
        }
    }

    fun createTag(name: String) {
        viewModelScope.launch { noteRepository.getOrInsertTagId(name, null) }
    }

    fun renameTag(tagId: Long, name: String) {
        viewModelScope.launch { noteRepository.renameTag(tagId, name) }
    }

    /** Deletes the tag if [name] is still its name; the list and the tag filter then drop it. */
    fun deleteTag(tagId: Long, name: String) {
        viewModelScope.launch {
            if (noteRepository.deleteTagIfMatches(tagId, name)) {
                // Only removed from the filter when the delete happened, which also reruns the
                // list and the count.
                filterTagIds.value -= tagId
                refreshKey.value++
            }
        }
    }

    /** Inserts or updates the note, then its tags (the chosen ids plus the new names) and images. */
    suspend fun saveNoteWithDetails(
        editing: Note?,
        folderId: Long,
        title: String,
        content: String,
        tagIds: List<Long>,
        newTags: List<String>,
        imageFileNames: List<String>
    ) {
        // A new note gets id 0 and the same created and updated time; an edited note keeps its
        // createdAt and other fields and only changes subject, title, content and updatedAt.
        val now = System.currentTimeMillis()
        val noteId = noteRepository.insertNote(
            editing?.copy(subjectId = folderId, title = title, content = content, updatedAt = now)
                ?: Note(0L, folderId, title, content, false, now, now)
        )
        // The id that insertNote returns links the tags; each new name is looked up or created
        // under folderId one at a time before the references are written.
        noteRepository.insertNoteTagRefs(noteId, tagIds + newTags.map { noteRepository.getOrInsertTagId(it, folderId) })
        // The image list replaces the note's previous images as a whole.
        noteRepository.replaceNoteImages(noteId, imageFileNames)
        refreshKey.value++
    }

    /** Writes the notes of the current subject and tag filter, in the current sort, to a PDF. */
    suspend fun exportNotesPdf(): File {
        // Uses filterTagIds, not the selection set, and the search text is not applied.
        val subjectId = selectedSubjectId.value
        val tagIds = filterTagIds.value
        val groups = collectNoteGroups(subjectId, tagIds, sortOption.value)
        return exportNotesPdfCoroutine(this, "notes_" + System.currentTimeMillis(), buildScopeLabel(subjectId, tagIds), groups)
    }

    /** Reads the text of a PDF and saves it as a note under the selected subject, titled by the file name. */
    suspend fun importPdf(uri: Uri) {
        val resolver = appContext.contentResolver
        // PDF parsing runs on the IO dispatcher, and the PDFBox resource loader is set up with the
        // app context before loading. A null input stream throws out of this call.
        val text = kotlinx.coroutines.withContext(Dispatchers.IO) {
            PDFBoxResourceLoader.init(appContext)
            resolver.openInputStream(uri)!!.use { input -> PDDocument.load(input).use { PDFTextStripper().getText(it) } }
        }
        // Title source: the display name column, else the URI's last path segment, else "PDF";
        // removeSuffix is case-sensitive, so "Notes.PDF" keeps its extension.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "PDF"
        val now = System.currentTimeMillis()
        // The note goes under the selected subject, which may be null; title and body go through
        // sanitizeInput with limits 120 and 3_000, then trim.
        noteRepository.insertNote(
            Note(
                0L,
                selectedSubjectId.value,
                ReminderScheduler.sanitizeInput(name.removeSuffix(".pdf"), 120).trim(),
                ReminderScheduler.sanitizeInput(text, 3_000).trim(),
                false,
                now,
                now
            )
        )
        refreshKey.value++
    }
}
