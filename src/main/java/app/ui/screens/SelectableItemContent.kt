/*
 * Draws one row of a lazy list of routine templates as a composable function object that the list
 * calls with its item scope and index. Two sets owned by the caller drive the row. selectedKeys
 * marks a routine as already added, which disables the row and shows a badge. expandedState
 * decides whether the checkbox is ticked. The row click and the checkbox change each get a
 * callback object built from the routine and expandedState, and each is remembered so it is
 * rebuilt only when its inputs change.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.RoutineTemplate

class SelectableItemContent(
    val items: List<RoutineTemplate>,
    val selectedKeys: Set<String>,
    val expandedState: MutableSet<String>,
    val readOnly: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, so a list sized differently from items throws here.
        val routine = items[index]
        // Selection is matched on the trimmed title, so a routine titled " Run " counts as
        // selected when selectedKeys holds "Run".
        val key = routine.title.trim()
        val selected = selectedKeys.contains(key)
        // Expansion is matched on the untrimmed title, unlike selection above.
        val expanded = expandedState.contains(routine.title)
        // Routines that are already added, or a read-only list, cannot be toggled.
        val enabled = !selected && !readOnly
        // Keyed on expanded and routine, so a new callback is built whenever the checkbox state
        // flips; selected and readOnly reach the row only through the enabled flag on clickable.
        val onRowClick = remember(expanded, routine) {
            FavoriteToggleCallback(expanded, expandedState, routine)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable(enabled = enabled, onClick = onRowClick)
                .padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the row callback, this one also takes selected and readOnly and is rebuilt
            // when either changes.
            val onCheckedChange = remember(selected, readOnly, expanded, routine) {
                SelectionToggleAction(selected, readOnly, expanded, expandedState, routine)
            }
            // The ticked state follows expandedState, not selectedKeys, and the checkbox shares
            // the row's enabled flag.
            androidx.compose.material3.Checkbox(
                checked = expanded,
                onCheckedChange = onCheckedChange,
                enabled = enabled
            )
            Spacer(Modifier.width(6.dp))
            // The icon sits in a 34dp circle filled with the routine's color at 18% opacity.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(Color(routine.color).copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = routine.icon, fontSize = 18.sp)
            }
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(text = routine.title, fontWeight = S0.E_2.q)
                // Variable routines show only the variable label; fixed ones show the fixed label,
                // a bullet and the default minutes.
                Text(
                    text = if (routine.isVariable) "متغیر" else "ثابت \u2022 ${routine.defaultMinutes.formatNumber()} دقیقه",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The badge appears exactly when the row is disabled for being already selected.
            if (selected) {
                Text(
                    text = "افزوده شده",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
