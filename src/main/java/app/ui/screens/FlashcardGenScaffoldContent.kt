/*
 * Fills the scaffold body of the flashcard-generation screen from the scaffold's inner padding and
 * the shared uiState. It shows either a full-screen loading view or a padded scrolling column.
 * That column's items are added by renderFlashcardGenItems using the tab index, the click callback
 * and the view model.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

/** Scaffold의 content 람다를 익명 클래스로 둠. */
private class FlashcardGenScaffoldContent(
    private val tabIndex: Int,
    private val uiState: androidx.compose.runtime.State<NoteFlashcardGenUiState>,
    private val onItemClick: () -> Unit,
    private val viewModel: NoteFlashcardGenViewModel
) : Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(
        padding: androidx.compose.foundation.layout.PaddingValues,
        composer: androidx.compose.runtime.Composer?,
        changed: Int
    ) {
        // 로딩 중이고 아직 항목이 없으면 로딩 화면만 보여 준다.
        if (uiState.value.isLoading && uiState.value.items.isEmpty()) {
            renderFlashcardGenLoading(Modifier.fillMaxSize().padding(padding))
        } else {
            // Loading while items already exist still takes this branch, so existing cards stay
            // visible during a refresh. The scaffold padding wraps the column, while the 16dp
            // content padding insets the items, which sit 12dp apart.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                renderFlashcardGenItems(tabIndex, uiState, onItemClick, viewModel)
            }
        }
    }

}
