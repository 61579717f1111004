/*
 * Switches the flashcards screen between the deck view and the card editor according to uiState.
 * In the deck state it shows the completion view once the review is done; otherwise it shows the
 * filter bar, whose callbacks write into the hoisted states or forward to the view model. The
 * editor is keyed by the edited id. It takes the card from the loaded items, or asks the view
 * model if the card is not there. Saving or cancelling clears reviewState and returns to the deck
 * state.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.model.ReviewState
import app.presentation.jobs.FlashcardsUiState
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import app.study.model.Flashcard

@Composable
fun FlashcardsContent(
    viewModel: FlashcardsViewModel,
    padding: PaddingValues,
    isExpanded: Boolean,
    onBack: () -> Unit,
    uiState: MutableState<ScreenState>,
    screenState: State<FlashcardsUiState>,
    selectedSubject: MutableState<Long?>,
    difficultyFilter: MutableState<Int?>,
    reviewState: MutableState<ReviewState?>,
    revealed: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Binding the value to state lets the Editor branch read editingId through the smart cast.
        when (val state = uiState.value) {
            is ScreenState.LoadState -> {
                if (screenState.value.review.isDone()) {
                    FlashcardsScreenDone(review = screenState.value.review, viewModel = viewModel)
                } else {
                    // Opening an existing card switches to Editor with that card's id, and
                    // creating one uses id 0. Clearing the selected subject happens only when
                    // isExpanded is false.
                    deckFilterBarStub(
                        screenState.value,
                        { if (!isExpanded) selectedSubject.value = null },
                        { id: Long -> uiState.value = ScreenState.Editor(id) },
                        { filter: Int? -> difficultyFilter.value = filter },
                        { uiState.value = ScreenState.Editor(0L) },
                        viewModel::setSubjectFilter,
                        viewModel::toggleDifficultyFilter,
                        viewModel::clearFilters,
                        isExpanded,
                    )
                }
            }
            is ScreenState.Editor -> key(state.editingId) {
                // An id of 0 opens the editor without an existing card
                val currentCard = remember(state.editingId) {
                    // Because remember is keyed on editingId, a new holder is built whenever the
                    // id changes. A card already present in the loaded items is used directly,
                    // with no fetch.
                    mutableStateOf<Flashcard?>(
                        if (state.editingId != 0L) {
                            screenState.value.items.firstOrNull { it.card.id == state.editingId }?.card
                        } else {
                            null
                        }
                    )
                }
                LaunchedEffect(state.editingId) {
                    // The view model is asked only when the id is non-zero and the list lookup
                    // found nothing. For example, id 12 missing from items leads to
                    // getFlashcard(12) filling currentCard.
                    if (state.editingId != 0L && currentCard.value == null) {
                        currentCard.value = viewModel.getFlashcard(state.editingId)
                    }
                }
                flashcardsContent(
                    viewModel,
                    screenState.value,
                    currentCard.value,
                    { front, back, subjectId, difficulty ->
                        viewModel.saveFlashcard(state.editingId, front, back, subjectId, difficulty)
                        // Save receives editingId unchanged, 0 included. Both save and cancel
                        // clear reviewState before switching to LoadState, so no review state
                        // carries over into the deck view.
                        reviewState.value = null
                        uiState.value = ScreenState.LoadState
                    },
                    {
                        reviewState.value = null
                        uiState.value = ScreenState.LoadState
                    },
                    onBack,
                    { reviewState.value = it },
                    { revealed.value = it },
                )
            }
        }
    }
}
