/*
 * Renders one of two groups of navigation drawer rows inside a column, chosen by variant. Every
 * row's DrawerItem receives !enabledState.value and a remembered NavigationClickAction. That
 * action holds onClick, enabledState, stateA, stateB and the row's fixed index, so one State
 * controls the lock on all rows.
 */
package app.crash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.theme.TimeSpanFormatter
import app.ui.DrawerItem

/**
 * variant 0 gives the leaderboard and rooms rows. Any other value, including a negative one, gives
 * only the consultant row. tag goes unchanged to every DrawerItem.
 */
class DrawerSectionsLambda(
    @JvmField val variant: Int,
    @JvmField val enabledState: State<Boolean>,
    @JvmField val stateA: MutableState<String>,
    @JvmField val stateB: MutableState<Boolean>,
    @JvmField val tag: String,
    @JvmField val onClick: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (variant) {
            0 -> {
                // A new action is built only when enabledState or onClick changes. Index 0 is the
                // leaderboard. Rooms is 1, notes 2, flashcards 3 and consultant 4. Keep each
                // item's index distinct.
                val onLeaderboardClick = remember(enabledState, onClick) {
                    NavigationClickAction(onClick, enabledState, stateA, stateB, 0)
                }
                // Items show the lock while enabledState is false.
                DrawerItem(
                    Icons.Filled.Leaderboard,
                    "لیدربورد",
                    "leaderboard",
                    tag,
                    onLeaderboardClick,
                    TimeSpanFormatter.leaderboardColor,
                    !enabledState.value,
                )
                // stateA and stateB are not remember keys. If different MutableState objects are
                // passed for them, the earlier action is kept until enabledState or onClick
                // changes.
                val onRoomsClick = remember(enabledState, onClick) {
                    NavigationClickAction(onClick, enabledState, stateA, stateB, 1)
                }
                DrawerItem(
                    Icons.Filled.Groups,
                    "روم\u200cهای رقابتی",
                    "rooms",
                    tag,
                    onRoomsClick,
                    TimeSpanFormatter.roomsColor,
                    !enabledState.value,
                )
            }
            else -> {
                // Index 4 is the consultant.
                val onConsultantClick = remember(enabledState, onClick) {
                    // The index stays 4 even though this is the only row in its group, so indices
                    // name destinations rather than positions.
                    NavigationClickAction(onClick, enabledState, stateA, stateB, 4)
                }
                DrawerItem(
                    Icons.Filled.SmartToy,
                    "هوش مصنوعی",
                    "ai_consultant",
                    tag,
                    onConsultantClick,
                    TimeSpanFormatter.aiConsultantColor,
                    !enabledState.value,
                )
            }
        }
    }
}
