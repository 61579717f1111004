/*
 * Seeds an in-memory Room database through NoteRepository with five notes over two subjects and
 * two tags. It then checks that one NotesPagingQuery gives the same notes through three readers:
 * NotePagingSource's first page, countNotes and getFilteredNotes. JUnit makes a new instance per
 * test, so each test gets a fresh database, closed in @After.
 */
package app.notes

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.NotePagingSource
import app.account.NoteRepository
import app.study.model.Note
import app.study.model.NotesPagingQuery
import com.solbetro.app.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import model.SortOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search, subject filter, tag filter and sort together, as the list pages them and as the count and export read them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteFilterTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Main-thread queries are allowed because runBlocking runs the repository and paging calls on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repository = NoteRepository(context, db.noteDao(), db.noteTagDao(), db.noteTagRefDao(), db.noteImageDao())

    @After
    fun close() = db.close()

    /**
     * Uses updatedAt for both timestamps, so it alone orders the notes; each tag name goes through
     * getOrInsertTagId, so a repeated name reuses one tag id.
     */
    private suspend fun note(subjectId: Long, title: String, content: String, updatedAt: Long, vararg tags: String): Long {
        val id = repository.insertNote(Note(0L, subjectId, title, content, false, updatedAt, updatedAt))
        repository.insertNoteTagRefs(id, tags.map { repository.getOrInsertTagId(it, null) })
        return id
    }

    /**
     * A Refresh from key 0 with load size 20 takes all five seeded notes in one page; the cast to
     * Page throws if the load returns an error instead.
     */
    private fun titles(query: NotesPagingQuery): List<String> = runBlocking {
        val page = NotePagingSource(db.noteDao(), query).load(PagingSource.LoadParams.Refresh(0, 20, false))
        (page as PagingSource.LoadResult.Page).data.map { it.title }
    }

    @Test
    fun searchSubjectTagsAndSortCombine() = runBlocking {
        // Against "cell", subject 1 and tag bio: this note matches by title; Wall matches by
        // content; Cell energy lacks bio; Cell in chemistry is subject 2; Waves has no "cell".
        note(1, "Cell division", "mitosis", 100, "bio")
        note(1, "Wall", "the cell wall of plants", 300, "bio", "plants")
        note(1, "Cell energy", "mitochondria", 200, "plants")
        note(2, "Cell in chemistry", "electrolysis", 250, "bio")
        note(1, "Waves", "sound", 400, "bio")
        // Both names already exist, so these calls return the tag ids the seeding created.
        val bio = repository.getOrInsertTagId("bio", null)
        val plants = repository.getOrInsertTagId("plants", null)

        // "cell" in title or text, subject 1, tag bio.
        val query = NotesPagingQuery("cell", 1L, setOf(bio), SortOption.OLDEST)
        // OLDEST orders by updatedAt ascending, so Cell division (100) comes before Wall (300).
        assertEquals(listOf("Cell division", "Wall"), titles(query))
        assertEquals(listOf("Wall", "Cell division"), titles(query.copy(sortOption = SortOption.NEWEST)))
        // The count uses the same filter as the list, giving the same two notes.
        assertEquals(2L, repository.countNotes(query))
        assertEquals(listOf("Wall", "Cell division"), repository.getFilteredNotes(query.copy(sortOption = SortOption.NEWEST)).map { it.title })
        // Two tags: a note must carry both.
        assertEquals(listOf("Wall"), titles(query.copy(selectedTagIds = setOf(bio, plants))))
        // Without the subject, sorting by subject puts subject 1 before subject 2, newest first within each.
        assertEquals(
            listOf("Wall", "Cell division", "Cell in chemistry"),
            titles(NotesPagingQuery("cell", null, setOf(bio), SortOption.SUBJECT))
        )
    }
}
