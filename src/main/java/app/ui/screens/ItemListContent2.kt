/*
 * Draws the element at index in a way chosen by kind. Kind 0 is an Achievement badge, 1 is a
 * LeaderboardEntry card, 2 and any unlisted kind are a filter chip for a String, and 3 and 4 are a
 * 28dp colour dot for a Long. Every branch shares selectedIdState: the chip and dot branches read
 * it to mark the current selection, and all branches hand it to a remembered click callback. Each
 * branch casts items[index] to its own type, so the list contents must match kind.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.data.LeaderboardEntry
import app.study.model.Achievement
import app.sync.RequestTaskHandler
import app.ui.screens4.ColorSchemeFactory
import app.ui2.achievementStatusBadge

class ItemListContent2(
    private val items: List<Any?>,
    private val selectedIdState: MutableState<Any?>,
    private val kind: Int,
) {
    /**
     * scope is never read, so only index and kind decide what is drawn. items[index] throws if
     * index is outside the list.
     */
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as Achievement
                // remember(item) keeps one callback instance across recompositions while this
                // position holds the same item, and builds a new one when the item changes.
                val clickCb = remember(item) { app.ui.screens.NoteUpdater(item, selectedIdState, false, 8) }
                achievementStatusBadge(item, clickCb)
            }
            1 -> {
                val item = items[index] as LeaderboardEntry
                val clickCb = remember(item) { RequestTaskHandler(item, 5, selectedIdState) }
                ColorSchemeFactory.entryCard(item, clickCb)
            }
            2 -> {
                val selectedValue = selectedIdState.value
                val selectedString = items[index] as String
                // The comparison is against an Any?, so a null or non-String selection leaves
                // every chip unselected.
                val isSelected = selectedString == selectedValue
                // This callback is keyed on the string rather than the index. Passing 0 here where
                // the else branch passes 1 is the only difference between the two chip branches.
                val chipCb = remember(selectedString) { app.ui.screens.SetStringValueLambda(0, selectedIdState, selectedString) }
                FilterChip(
                    selected = isSelected,
                    onClick = chipCb,
                    label = { Text(selectedString) },
                )
            }
            3 -> {
                // The cast requires the selection to hold a non-null Long; a null or other value
                // here throws.
                val selectedValue = selectedIdState.value as Long
                val item = items[index] as Long
                val isSelected = item == selectedValue
                val dotShape = CircleShape
                // Clipping before background keeps the fill inside the circle even though
                // background uses RectangleShape. Color(item) reads the Long as packed ARGB, so
                // 0xFFFF0000 gives opaque red.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(dotShape)
                        .background(Color(item), RectangleShape)
                        .then(
                            if (isSelected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, dotShape)
                            else Modifier
                        )
                        .clickable(onClick = remember(item) { app.ui.screens.SetLongValueLambda(item, selectedIdState, 0) }),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only the selected dot shows a check mark, centred by contentAlignment.
                    if (isSelected) {
                        Icon(
                            imageVector = app.ui.screens2.ScreenComposables.getCheckIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = m0.u_2.c,
                        )
                    }
                }
            }
            // This is the same dot as kind 3, except that its click callback receives 1 instead of
            // 0.
            4 -> {
                val selectedValue = selectedIdState.value as Long
                val item = items[index] as Long
                val isSelected = item == selectedValue
                val colorDotShape = CircleShape
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(colorDotShape)
                        .background(Color(item), RectangleShape)
                        .then(
                            if (isSelected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, colorDotShape)
                            else Modifier
                        )
                        .clickable(onClick = remember(item) { app.ui.screens.SetLongValueLambda(item, selectedIdState, 1) }),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isSelected) {
                        Icon(
                            imageVector = app.ui.screens2.ScreenComposables.getCheckIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = m0.u_2.c,
                        )
                    }
                }
            }
            else -> {
                // This is the fallback for any kind outside 0 to 4, drawn like kind 2.
                val selectedValue = selectedIdState.value
                val selectedString = items[index] as String
                val isSelected = selectedString == selectedValue
                val chipCb = remember(selectedString) { app.ui.screens.SetStringValueLambda(1, selectedIdState, selectedString) }
                FilterChip(
                    selected = isSelected,
                    onClick = chipCb,
                    label = { Text(selectedString) },
                )
            }
        }
    }
}
