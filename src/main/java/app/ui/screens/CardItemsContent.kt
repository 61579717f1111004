/*
 * Shows up to three room members side by side in equal-width slots. The row is drawn bare, or
 * inside a surface card for any other layoutKind. The highlight is read from selectedId, and a tap
 * writes that member's id into onItemClick, so the caller owns both states.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.study.model.RoomMember
import app.ui.screens.RoomScreenComposables.MemberRow

@Composable
private fun CardItemsContent(layoutKind: Int, items: List<RoomMember>, isSelectable: Boolean, selectedId: State<String?>, onItemClick: MutableState<String?>) {
    // Kind 0 draws the row directly. Any other value wraps the row in a card and recurses exactly
    // once with kind 0, so recursion never goes deeper.
    when (layoutKind) {
        0 -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each member box and each spacer has weight 1, so the width splits evenly across
                // the slots. With 2 members, one spacer fills the third third.
                items.forEach { room ->
                    Box(modifier = Modifier.weight(1f)) {
                        MemberRow(
                            room = room,
                            isSelected = room.memberId == selectedId.value,
                            isSelectable = isSelectable,
                            onClick = { onItemClick.value = room.memberId }
                        )
                    }
                }
                (0 until (3 - items.size)).forEach {
                    // With more than three members the range is empty, so no spacer is added and
                    // all members share the row in narrower slots.
                    Spacer(modifier = Modifier.weight(1f)) // keeps 3 slots
                }
            }
        }
        else -> {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                CardItemsContent(
                    layoutKind = 0,
                    items = items,
                    isSelectable = isSelectable,
                    selectedId = selectedId,
                    onItemClick = onItemClick
                )
            }
        }
    }
}
