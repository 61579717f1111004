/*
 * Exercises the note, tag, tag-ref and image DAOs against an in-memory Room database that each
 * test instance builds and closes afterwards. The filter test seeds three notes with distinct
 * updatedAt values, two tags and three refs, then checks sort order, tag matching, counts,
 * per-subject and per-tag aggregates, replace-by-id and deletion. The image test waits for a Flow
 * re-emission through awaitAfter, then checks ordering by position and the cascade when a note is
 * deleted.
 */
package com.solbetro.app.data.local

import android.app.Application
import com.solbetro.app.data.local.entity.NoteEntity
import com.solbetro.app.data.local.entity.NoteImageEntity
import com.solbetro.app.data.local.entity.NoteTagEntity
import com.solbetro.app.data.local.entity.NoteTagRefEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notes with their tags, tag refs and images. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesDaoTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts from its own empty
     * database.
     */
    private val db = inMemoryDatabase()

    @After fun close() = db.close()

    /**
     * The id is passed as 0 and the value insertNote returns is used as the note id below, while
     * updatedAt alone decides the order in the date-sorted queries.
     */
    private fun note(title: String, subjectId: Long?, updatedAt: Long) = NoteEntity(0, subjectId, title, "body of $title", false, 1L, updatedAt)

    @Test
    fun notes_filterByTagsSubjectAndSearch() = runBlocking {
        val notes = db.noteDao()
        val tags = db.noteTagDao()
        val refs = db.noteTagRefDao()
        val a = notes.insertNote(note("alpha", 1L, 10L))
        val b = notes.insertNote(note("beta", 1L, 20L))
        val c = notes.insertNote(note("gamma", null, 30L))
        val red = tags.insertTag(NoteTagEntity(name = "red"))
        val blue = tags.insertTag(NoteTagEntity(name = "blue", subjectId = 1L))
        // Note a carries both tags, b only red and c none, and every filter expectation below
        // follows from this layout.
        refs.insertNoteTagRefs(listOf(NoteTagRefEntity(a, red), NoteTagRefEntity(a, blue), NoteTagRefEntity(b, red)))

        fun ids(list: List<NoteEntity>) = list.map { it.id }
        // No filters: every note, newest first.
        assertEquals(listOf(c, b, a), ids(notes.getFilteredNotesByUpdatedDesc(0, null, 0, "", 0, listOf(-1L))))
        // Two selected tags: only notes that carry both.
        assertEquals(listOf(a), ids(notes.getFilteredNotesByUpdatedAsc(0, null, 0, "", 2, listOf(red, blue))))
        // In each call the fifth argument equals the size of the tag list, and 0 goes with
        // listOf(-1L) when no tag filter applies; with red alone, a and b both match, giving 2.
        assertEquals(2L, notes.countNotes(0, null, 0, "", 1, listOf(red)))
        // With subject 1 and the search text "bet", only beta remains, because alpha lacks the
        // text and gamma has no subject.
        assertEquals(listOf(b), ids(notes.getFilteredNotesByUpdatedDesc(1, 1L, 1, "bet", 0, listOf(-1L))))
        // Sorted by subject, the note without a subject (c) is expected last.
        assertEquals(c, ids(notes.getFilteredNotesBySubject(0, null, 0, "", 0, listOf(-1L))).last())

        // Notes without a subject are grouped under a null key rather than dropped.
        val counts = notes.observeNoteCountsPerSubject().first().associate { it.subjectId to it.count }
        assertEquals(mapOf(1L to 2, null to 1), counts)
        val withCounts = tags.observeTagsWithCounts().first().associate { it.name to it.noteCount }
        assertEquals(mapOf("blue" to 1, "red" to 2), withCounts)
        // Each tag ref yields one noteId and name pair, three in all.
        assertEquals(setOf(a to "red", a to "blue", b to "red"), tags.getTagNamesByNoteId().map { it.noteId to it.name }.toSet())
        // Names are looked up within a subject or among tags without one.
        assertEquals(blue, tags.findTagByIdAndName(1L, "blue")!!.id)
        // blue has subjectId 1, so it is not found among subjectless tags, while red, which has no
        // subject, is.
        assertNull(tags.findTagByName("blue"))
        assertEquals(red, tags.findTagByName("red")!!.id)

        // Inserting a row whose id already exists replaces it, so the new title shows without an
        // update call.
        notes.insertNote(notes.getNoteById(a)!!.copy(title = "alpha2"))
        assertEquals("alpha2", notes.getNotesByIds(listOf(a)).single().title)
        // The refs are cleared before their notes are deleted, after which only c is listed.
        refs.deleteNoteTagRefsByNoteIds(listOf(a, b))
        notes.deleteNotesByIds(listOf(a, b))
        assertEquals(listOf(c), ids(notes.getFilteredNotesByUpdatedDesc(0, null, 0, "", 0, listOf(-1L))))
        // Deletion needs both the id and the name to match, so a wrong name leaves the tag in
        // place.
        tags.deleteTagByIdAndName(red, "other")
        assertEquals(red, tags.getTagById(red)!!.id)
        tags.deleteTagByIdAndName(red, "red")
        assertNull(tags.getTagById(red))
    }

    @Test
    fun images_roundTrip_andCountsFlow() = runBlocking {
        val note = db.noteDao().insertNote(note("pic", null, 1L))
        val images = db.noteImageDao()
        // The predicate skips the empty list the Flow emits before the insert.
        val counts = images.observeImageCounts().awaitAfter({
            images.insertNoteImages(listOf(NoteImageEntity(0, note, "b.jpg", 1), NoteImageEntity(0, note, "a.jpg", 0)))
        }) { it.isNotEmpty() }
        assertEquals(2, counts.single().count)
        // Images are returned by their last constructor value (0 before 1), not in insert order.
        assertEquals(listOf("a.jpg", "b.jpg"), images.getNoteImages(note).map { it.fileName })
        images.deleteNoteImagesByNoteIds(listOf(note))
        assertTrue(images.getAllNoteImages().isEmpty())
        // Deleting the note cascades to its images.
        images.insertNoteImages(listOf(NoteImageEntity(0, note, "c.jpg", 0)))
        db.noteDao().deleteNoteById(note)
        assertTrue(images.getAllNoteImages().isEmpty())
    }
}
