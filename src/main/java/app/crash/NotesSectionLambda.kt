package app.crash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NoteAlt
import androidx.compose.material.icons.filled.Style
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.theme.TimeSpanFormatter
import app.ui.DrawerItem

/**
 * Composable body for the notes and flashcards drawer items. Each item keeps its click action the
 * same way as in DrawerSectionsLambda.
 */
class NotesSectionLambda(
    @JvmField val labelRes: Int,
    @JvmField val enabledState: State<Boolean>,
    @JvmField val stateA: MutableState<String>,
    @JvmField val stateB: MutableState<Boolean>,
    @JvmField val tag: String,
    @JvmField val onClick: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The notes action is rebuilt only on a change of enabledState or onClick. Index 2 is notes
        // and index 3 is flashcards. These must stay distinct from the other drawer items.
        val onNotesClick = remember(enabledState, onClick) {
            NavigationClickAction(onClick, enabledState, stateA, stateB, 2)
        }
        DrawerItem(
            Icons.Filled.NoteAlt,
            "نکات",
            "notes",
            tag,
            onNotesClick,
            TimeSpanFormatter.notesColor,
            !enabledState.value,
        )
        val onFlashcardsClick = remember(enabledState, onClick) {
            NavigationClickAction(onClick, enabledState, stateA, stateB, 3)
        }
        // Only flashcards passes labelRes, as its badge.
        DrawerItem(
            Icons.Filled.Style,
            "فلش\u200cکارت\u200cها",
            "flashcards",
            tag,
            onFlashcardsClick,
            TimeSpanFormatter.flashcardsColor,
            !enabledState.value,
            labelRes,
        )
    }
}
