/*
 * Builds screen state from already-loaded inputs without any I/O. buildFlashcardsState unpacks the
 * card triple (cards, due count, total) and the review pair (total seconds, today's record), then
 * filters and labels the cards. buildNotesInputs bundles the notes query parameters with the view
 * model's current tag-filter values.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import app.study.model.FilterSpec
import app.study.model.Flashcard
import app.study.model.FlashcardReviewDay
import app.study.model.Subject

internal class ListBuildJob {
    fun buildFlashcardsState(
        cardData: Triple<List<Flashcard>, Int, Int>,
        reviewStats: Pair<Int, FlashcardReviewDay?>,
        subjects: List<Subject>,
        review: ReviewSessionState,
        filters: ListFilters,
        viewModel: FlashcardsViewModel
    ): FlashcardsUiState {
        val allCards = cardData.first
        val dueCount = cardData.second
        val totalCount = cardData.third
        // A null record means no review today, which gives zero seconds, fullReviewDone false and
        // empty strings handed to the parsers.
        val todayDay = reviewStats.second
        var filtered = allCards
        if (filters.subjectId != null) {
            filtered = filtered.filter { it.subjectId == filters.subjectId }
        }
        // A card is kept when its difficulty string equals the name of a selected value, and an
        // empty selection keeps every card.
        if (filters.difficulties.isNotEmpty()) {
            filtered = filtered.filter { card ->
                filters.difficulties.any { it.name == card.difficulty }
            }
        }
        // Cards with no subjectId, or with an id absent from subjects, get a null subject.
        val subjectMap = subjects.associateBy { it.id }
        // dueCardSubjects scans the unfiltered cards, so it lists every subject with a card due by
        // now, whatever filters are active.
        return FlashcardsUiState(
            items = filtered.map { FlashcardItem(it, it.subjectId?.let { id -> subjectMap[id] }) },
            dueCount = dueCount,
            totalCount = totalCount,
            subjects = subjects,
            review = review,
            totalReviewSeconds = reviewStats.first,
            todayReviewSeconds = todayDay?.totalDurationSeconds ?: 0,
            fullReviewDone = todayDay?.fullReviewDone ?: false,
            reviewedSubjectIds = viewModel.parseLongList(todayDay?.reviewedSubjects ?: ""),
            reviewedDifficulties = viewModel.parseDifficulties(todayDay?.reviewedDifficulties ?: ""),
            subjectFilter = filters.subjectId,
            difficultyFilter = filters.difficulties,
            dueCardSubjects = subjects.filter { s ->
                allCards.any { it.dueAt <= System.currentTimeMillis() && it.subjectId == s.id }
            },
            isLoading = false
        )
    }

    fun buildNotesInputs(
        metaJson: Meta,
        query: String,
        folderId: Long?,
        categoryId: Set<Long>,
        sort: FilterSpec,
        viewModel: NotesViewModel
    ): UiInputs {
        return UiInputs(
            metaJson,
            query,
            folderId,
            categoryId,
            sort,
            viewModel.tagFilterActive.value,
            viewModel.selectedTagIds.value
        )
    }
}
