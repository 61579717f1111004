/*
 * Connects the note, tag, tag-link and image DAOs to the app's note models, and keeps image rows
 * in step with the image files stored in the app's filesDir under note_images. Observed flows and
 * lookups map entity or row types into model types. The count and list queries build the same
 * filter flags, so a count matches the list it describes. Deleting notes also removes their tag
 * links, image rows and image files, and replacing a note's images deletes files the new list
 * drops.
 */
package app.account

import android.content.Context
import app.data.dao.NoteDao
import dao.NoteTagDao
import app.data.dao.NoteTagRow
import app.data.dao.NoteTagWithCount
import dao.NoteImageDao
import dao.NoteTagRefDao
import app.study.model.SubjectNoteCount
import app.study.model.Note
import app.study.model.NoteImage
import app.study.model.NoteTag
import app.study.model.NotesPagingQuery
import com.solbetro.app.data.local.entity.NoteEntity
import com.solbetro.app.data.local.entity.NoteImageEntity
import com.solbetro.app.data.local.entity.NoteTagEntity
import com.solbetro.app.data.local.entity.NoteTagRefEntity
import java.io.File
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.dao.NoteImageCountRow
import model.SortOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class NoteRepository(
    private val context: Context,
    private val noteDao: NoteDao,
    private val noteTagDao: NoteTagDao,
    private val noteTagRefDao: NoteTagRefDao,
    private val noteImageDao: NoteImageDao,
) {
    /**
     * Notes with no subject come under the null key; associate keeps the last entry if a subject
     * id repeats.
     */
    fun observeNoteCountsPerSubject(): Flow<Map<Long?, Int>> =
        noteDao.observeNoteCountsPerSubject()
            .map { counts: List<SubjectNoteCount> -> counts.associate { it.subjectId to it.count } }

    fun observeTagsWithCounts(): Flow<List<NoteTag>> =
        noteTagDao.observeTagsWithCounts()
            .map { tags: List<NoteTagWithCount> ->
                tags.map {
                    NoteTag(
                        id = it.id,
                        name = it.name,
                        subjectId = it.subjectId,
                        noteCount = it.noteCount,
                    )
                }
            }

    /**
     * Notes with no tag rows get no key, so a lookup for them returns null rather than an empty
     * list.
     */
    suspend fun getTagNamesByNoteId(): Map<Long, List<String>> {
        val rows = noteTagDao.getTagNamesByNoteId()
        return rows.groupBy(NoteTagRow::noteId)
            .mapValues { (_, values) -> values.map(NoteTagRow::name) }
    }

    suspend fun getNoteImages(noteId: Long): List<NoteImage> = noteImageDao.getNoteImages(noteId).map {
        NoteImage(
            id = it.id,
            noteId = it.noteId,
            fileName = it.fileName,
            sortOrder = it.sortOrder,
        )
    }

    /**
     * Example: stored [a, b] with fileNames [b, c] deletes file a from disk, drops both rows, then
     * inserts b with sortOrder 0 and c with 1. Only files that leave the list are deleted, and no
     * files are written here. An empty list removes every file and row of the note.
     */
    suspend fun replaceNoteImages(noteId: Long, fileNames: List<String>) {
        // Names are read before the rows are deleted, since the old rows are gone afterwards.
        val existing = noteImageDao.getNoteImages(noteId).map { it.fileName }
        val keep = fileNames.toSet()
        // File checks and deletes run on the IO dispatcher, not the caller's.
        withContext(Dispatchers.IO) {
            existing.forEach { fileName ->
                if (fileName !in keep) {
                    // Stored file names are resolved in the note_images folder of the app's filesDir.
                    val file = File(File(context.filesDir, "note_images"), fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }

        // Every row of the note is dropped and rebuilt, so sortOrder always follows the new list's
        // positions; each new row is passed id 0L.
        noteImageDao.deleteNoteImagesByNoteId(noteId)
        if (fileNames.isEmpty()) return
        noteImageDao.insertNoteImages(
            fileNames.mapIndexed { index, fileName ->
                NoteImageEntity(
                    id = 0L,
                    noteId = noteId,
                    fileName = fileName,
                    sortOrder = index,
                )
            }
        )
    }

    /**
     * Notes without images get no key; each list follows the DAO's row order.
     */
    suspend fun getImagePathsByNoteId(): Map<Long, List<String>> {
        val images = noteImageDao.getAllNoteImages()
        return images.groupBy(NoteImageEntity::noteId)
            .mapValues { (_, values) -> values.map(NoteImageEntity::fileName) }
    }

    /**
     * Filters go to the DAO as 1 or 0 flags, and an empty tag set still sends a one-item list
     * holding the placeholder id. tagCount comes from the real set, so with no tags selected the
     * list is [-1] and tagCount is 0.
     */
    suspend fun countNotes(query: NotesPagingQuery): Long {
        val selectedTagIds = if (query.selectedTagIds.isEmpty()) listOf(NO_TAG_SELECTED_ID) else query.selectedTagIds.toList()
        val tagCount = query.selectedTagIds.size
        val hasSubjectFilter = if (query.subjectId != null) 1 else 0
        val hasSearchFilter = if (query.searchQuery.isNotBlank()) 1 else 0
        return noteDao.countNotes(
            hasSubjectFilter = hasSubjectFilter,
            subjectId = query.subjectId,
            hasSearchFilter = hasSearchFilter,
            searchQuery = query.searchQuery,
            tagCount = tagCount,
            selectedTagIds = selectedTagIds,
        )
    }

    /**
     * Builds exactly the parameters countNotes builds; change both together or the count and the
     * list drift apart.
     */
    suspend fun getFilteredNotes(query: NotesPagingQuery): List<Note> {
        val selectedTagIds = if (query.selectedTagIds.isEmpty()) listOf(NO_TAG_SELECTED_ID) else query.selectedTagIds.toList()
        val tagCount = query.selectedTagIds.size
        val hasSubjectFilter = if (query.subjectId != null) 1 else 0
        val hasSearchFilter = if (query.searchQuery.isNotBlank()) 1 else 0
        // Exhaustive over SortOption, so a new option fails to compile until a branch for it is
        // added here.
        val entities = when (query.sortOption) {
            SortOption.NEWEST -> noteDao.getFilteredNotesByUpdatedDesc(
                hasSubjectFilter = hasSubjectFilter,
                subjectId = query.subjectId,
                hasSearchFilter = hasSearchFilter,
                searchQuery = query.searchQuery,
                tagCount = tagCount,
                selectedTagIds = selectedTagIds,
            )
            SortOption.OLDEST -> noteDao.getFilteredNotesByUpdatedAsc(
                hasSubjectFilter = hasSubjectFilter,
                subjectId = query.subjectId,
                hasSearchFilter = hasSearchFilter,
                searchQuery = query.searchQuery,
                tagCount = tagCount,
                selectedTagIds = selectedTagIds,
            )
            SortOption.SUBJECT -> noteDao.getFilteredNotesBySubject(
                hasSubjectFilter = hasSubjectFilter,
                subjectId = query.subjectId,
                hasSearchFilter = hasSearchFilter,
                searchQuery = query.searchQuery,
                tagCount = tagCount,
                selectedTagIds = selectedTagIds,
            )
        }
        return entities.map(NoteEntity::toNote)
    }

    suspend fun getNoteById(noteId: Long): Note? {
        return noteDao.getNoteById(noteId)?.toNote()
    }

    /**
     * Results follow the order of noteIds; unknown ids are skipped, and an id given twice yields
     * its note twice.
     */
    suspend fun getNotesByIds(noteIds: List<Long>): List<Note> {
        if (noteIds.isEmpty()) return emptyList()
        val entitiesById = noteDao.getNotesByIds(noteIds).associateBy(NoteEntity::id)
        return noteIds.mapNotNull { noteId -> entitiesById[noteId]?.toNote() }
    }

    suspend fun insertNote(note: Note): Long {
        return noteDao.insertNote(
            NoteEntity(
                id = note.id,
                subjectId = note.subjectId,
                title = note.title,
                content = note.content,
                isFavorite = note.isFavorite,
                createdAt = note.createdAt,
                updatedAt = note.updatedAt,
            )
        )
    }

    /**
     * Order: tag links, then image rows and files, then the note row.
     */
    suspend fun deleteNoteById(noteId: Long) {
        noteTagRefDao.deleteNoteTagRefsByNoteId(noteId)
        deleteImagesForNotes(listOf(noteId))
        noteDao.deleteNoteById(noteId)
    }

    /**
     * Here the note rows go first, then their tag links, then image rows and files.
     */
    suspend fun deleteNotesByIds(noteIds: List<Long>) {
        if (noteIds.isEmpty()) return
        noteDao.deleteNotesByIds(noteIds)
        noteTagRefDao.deleteNoteTagRefsByNoteIds(noteIds)
        deleteImagesForNotes(noteIds)
    }

    /**
     * Returns false for a blank name, an unknown tag id, or another tag with the same trimmed name
     * in the same scope: the tag's subject when it has one, otherwise findTagByName. Example: tag
     * 4 is named "x" and tag 9 is also "x" in that scope, so the call with (4, " x ") finds tag 9
     * and deletes nothing.
     */
    suspend fun deleteTagIfMatches(tagId: Long, name: String): Boolean {
        val sanitizedName = name.trim()
        if (sanitizedName.isEmpty()) return false

        val tag = noteTagDao.getTagById(tagId) ?: return false
        val tagWithSameName = if (tag.subjectId != null) {
            noteTagDao.findTagByIdAndName(tag.subjectId, sanitizedName)
        } else {
            noteTagDao.findTagByName(sanitizedName)
        }
        if (tagWithSameName != null && tagWithSameName.id != tagId) {
            return false
        }

        // Deletes by id and trimmed name together, so a name that differs from the stored one
        // matches no row, yet true is still returned.
        noteTagDao.deleteTagByIdAndName(tagId, sanitizedName)
        return true
    }

    /**
     * A blank name returns 0L, which insertNoteTagRefs filters out. The lookup is by subject and
     * name when subjectId is set, otherwise by name alone.
     */
    suspend fun getOrInsertTagId(name: String, subjectId: Long?): Long {
        val sanitizedName = name.trim()
        if (sanitizedName.isEmpty()) return 0L

        val existing = if (subjectId != null) {
            noteTagDao.findTagByIdAndName(subjectId, sanitizedName)
        } else {
            noteTagDao.findTagByName(sanitizedName)
        }
        if (existing != null) return existing.id

        val inserted = noteTagDao.insertTag(
            NoteTagEntity(
                subjectId = subjectId,
                name = sanitizedName,
            )
        )
        // A non-negative result is taken as the new row id; a negative one leads to a second
        // lookup.
        if (inserted >= 0L) return inserted

        val fallback = if (subjectId != null) {
            noteTagDao.findTagByIdAndName(subjectId, sanitizedName)
        } else {
            noteTagDao.findTagByName(sanitizedName)
        }

        // If the second lookup also finds nothing, the negative insert result is returned, and
        // insertNoteTagRefs drops it as well.
        return fallback?.id ?: inserted
    }

    /**
     * Replaces all of a note's links. Example: [3, 3, 0, 5] links tags 3 and 5 once each. An empty
     * list only clears the links.
     */
    suspend fun insertNoteTagRefs(noteId: Long, tagIds: List<Long>) {
        noteTagRefDao.deleteNoteTagRefsByNoteId(noteId)
        if (tagIds.isEmpty()) return
        noteTagRefDao.insertNoteTagRefs(
            tagIds
                .distinct()
                .filter { it > 0L }
                .map { tagId ->
                    NoteTagRefEntity(
                        noteId = noteId,
                        tagId = tagId,
                    )
                }
        )
    }

    /**
     * All image rows are loaded and filtered in memory; file names are taken before the rows are
     * deleted, since they cannot be read back afterwards.
     */
    suspend fun deleteImagesForNotes(noteIds: List<Long>) {
        val existingImages = noteImageDao.getAllNoteImages()
        val imageFileNames = existingImages
            .filter { it.noteId in noteIds }
            .map { it.fileName }

        noteImageDao.deleteNoteImagesByNoteIds(noteIds)

        withContext(Dispatchers.IO) {
            imageFileNames.forEach { fileName ->
                val file = File(File(context.filesDir, "note_images"), fileName)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    fun observeNoteTagRefs(): Flow<List<NoteTagRefEntity>> = noteTagRefDao.observeNoteTagRefs()

    fun observeImageCountsPerNote(): Flow<List<NoteImageCountRow>> = noteImageDao.observeImageCounts()

    // NotePagingSource turns page key k into offset k * loadSize, so the first load must be one
    // page too (Paging's default first load is three pages, which the next page would repeat).
    fun getPagedNotes(filter: NotesPagingQuery): Flow<PagingData<Note>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20), initialKey = 0) { NotePagingSource(noteDao, filter) }.flow

    /**
     * The name is trimmed but, unlike the other tag methods, not checked for blank.
     */
    suspend fun renameTag(tagId: Long, name: String) = noteTagDao.renameTag(tagId, name.trim())

    /** Deletes the files of note_images that no image row names. */
    suspend fun deleteOrphanImages() {
        // Gathers the file names of every image row, for all notes.
        val known = noteImageDao.getAllNoteImages().map { it.fileName }.toSet()
        withContext(Dispatchers.IO) {
            // listFiles returns null when the folder is missing, so nothing is deleted then.
            File(context.filesDir, "note_images").listFiles()?.forEach { file ->
                if (file.name !in known) file.delete()
            }
        }
    }

    /**
     * Private, so the placeholder id is used only inside this repository.
     */
    private companion object {
        // Placeholder tag id that keeps the IN clause non-empty when no tags are selected.
        const val NO_TAG_SELECTED_ID = -1L
    }
}
