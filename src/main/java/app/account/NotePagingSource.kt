/*
 * Serves notes to Paging one page at a time, with the key being a zero-based page index. load
 * turns the key and load size into a limit and offset. It also turns the NotesPagingQuery filter
 * into flag and list arguments and picks one of three DAO page queries by sort option. It maps the
 * rows to Note and reports the neighbouring page keys. Any exception thrown while loading is
 * returned as LoadResult.Error instead of being thrown on.
 */
package app.account

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.dao.NoteDao
import app.study.model.Note
import app.study.model.NotesPagingQuery
import model.SortOption

/**
 * Loads notes from the database one page per request, filtered by [NotesPagingQuery].
 */
public class NotePagingSource(
    public val noteDao: NoteDao,
    public val filter: NotesPagingQuery,
) : PagingSource<Int, Note>() {
    // A refresh starts again from the page that held the anchor item.
    override fun getRefreshKey(state: PagingState<Int, Note>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1) }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Note> {
        try {
            val page = params.key ?: 0
            // The requested size is clamped to 1..100, so a load size of 300 fetches 100 rows.
            // Page 2 with size 20 starts at offset 40.
            val pageSize = params.loadSize.coerceIn(1, 100)
            val offset = page * pageSize

            // The real tag count goes separately as tagMatchCount. With no tags selected it is 0,
            // while the list holds the sentinel.
            val tagIds = filter.selectedTagIds
            // An empty tag set is passed as a single -1 sentinel id.
            val tagIdList = if (tagIds.isEmpty()) listOf(-1L) else tagIds.toList()

            // Flags of 1 or 0 tell the query whether to apply each filter. A search made only of
            // spaces counts as no search.
            val hasSubject = if (filter.subjectId != null) 1 else 0
            val hasSearch = if (filter.searchQuery.isNotBlank()) 1 else 0

            // All three branches pass the same arguments and differ only in the DAO method called.
            val rows = when (filter.sortOption) {
                SortOption.NEWEST -> noteDao.pageForSort0(
                    hasSubject = hasSubject,
                    subjectId = filter.subjectId,
                    hasSearch = hasSearch,
                    query = filter.searchQuery,
                    tagIds = tagIdList,
                    tagMatchCount = tagIds.size,
                    limit = pageSize,
                    offset = offset,
                )
                SortOption.OLDEST -> noteDao.pageForSort1(
                    hasSubject = hasSubject,
                    subjectId = filter.subjectId,
                    hasSearch = hasSearch,
                    query = filter.searchQuery,
                    tagIds = tagIdList,
                    tagMatchCount = tagIds.size,
                    limit = pageSize,
                    offset = offset,
                )
                SortOption.SUBJECT -> noteDao.pageForSort2(
                    hasSubject = hasSubject,
                    subjectId = filter.subjectId,
                    hasSearch = hasSearch,
                    query = filter.searchQuery,
                    tagIds = tagIdList,
                    tagMatchCount = tagIds.size,
                    limit = pageSize,
                    offset = offset,
                )
            }.map { it.toNote() }

            // A next key is given only when a full page came back, so a short or empty page ends
            // the list. Page 0 has no previous key. Int.MIN_VALUE is Paging's marker for an
            // unknown count of items before and after.
            return PagingSource.LoadResult.Page(
                data = rows,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (rows.isNotEmpty() && rows.size == pageSize) page + 1 else null,
                itemsBefore = Int.MIN_VALUE,
                itemsAfter = Int.MIN_VALUE,
            )
        } catch (e: Exception) {
            return PagingSource.LoadResult.Error(e)
        }
    }
}
