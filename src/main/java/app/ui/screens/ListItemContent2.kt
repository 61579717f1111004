/*
 * Draws a leaderboard row for one lazy-list item and marks it as the user's own when the entry's
 * userId equals the current query value. Both variants do the same work and differ only in the
 * variant2 passed to TextStateSetter, which also gets the entry and selectedIndex.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.study.model.RoomLeaderboardEntry

/** Renders the leaderboard row for the item at the given index. */
private class ListItemContent2(
    private val variant: Int,
    private val items: List<RoomLeaderboardEntry>,
    private val query: androidx.compose.runtime.State<String?>,
    private val selectedIndex: MutableState<Int?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                // Index must lie within items, or this throws.
                val entry = items[index]
                val isMe = entry.userId == query.value
                // Remembered per entry, so recomposition reuses the handler until the entry
                // changes.
                val onClick = remember(entry) { TextStateSetter(entry, selectedIndex, variant2 = 0) }
                RoomScreenComposables.RankingRow(null, entry, isMe, onClick)
            }
            else -> {
                val entry = items[index]
                val isMe = entry.userId == query.value
                val onClick = remember(entry) { TextStateSetter(entry, selectedIndex, variant2 = 1) }
                RoomScreenComposables.RankingRow(null, entry, isMe, onClick)
            }
        }
    }
}
