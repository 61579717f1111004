/*
 * Draws a custom anchor for an exposed dropdown menu: a bordered, rounded box with a small
 * caption, the label of the current choice and a trailing arrow, followed by the popup that lists
 * every option. Open or closed state lives in the caller-owned `expanded` MutableState. This code
 * reads it for the arrow and for menu visibility, and only ever sets it to false, either on
 * dismiss or after a pick. Picking an item reports the option through onOptionSelected first and
 * then closes the menu. It has to be called inside an ExposedDropdownMenuBox, because menuAnchor
 * and ExposedDropdownMenu come from that scope.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownFieldContent(
    shape: RoundedCornerShape,
    colors: TextFieldColors,
    color: Color,
    selectedText: String,
    optionLabel: (Int?) -> String,
    selectedIndex: Int,
    expanded: MutableState<Boolean>,
    options: List<Int>,
    onOptionSelected: (Int) -> Unit
) {
    // menuAnchor makes the popup position itself against this column. The modifier order matters:
    // clip comes before background so the fill follows the rounded shape, the border is drawn on
    // the same shape, and padding comes last so the content sits inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
            .clip(shape)
            .background(colors.unfocusedContainerColor)
            .border(1.dp, color, shape)
            .padding(horizontal = 10.dp, vertical = 8.dp)
    ) {
        // The selectedText parameter is only the small caption above the value. The value line
        // itself comes from optionLabel.
        Text(
            text = selectedText,
            color = colors.unfocusedLabelColor,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same optionLabel lambda formats this line from selectedIndex and also formats
            // each menu entry from its option value. weight(1f) gives the label whatever width is
            // left, so a long label is cut with an ellipsis before it reaches the arrow.
            Text(
                text = optionLabel(selectedIndex),
                modifier = Modifier.weight(1f),
                color = colors.unfocusedTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp)
            )

            Spacer(Modifier.width(2.dp))

            // The arrow is held to an 18dp box to keep the row compact. TrailingIcon changes its
            // look with expanded.value.
            Box(Modifier.size(18.dp)) {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
            }
        }
    }

    // heightIn limits the popup to at most 220dp tall, however many options there are.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.heightIn(max = 220.dp)
    ) {
        // One item is added per entry, in list order, so an empty options list opens an empty
        // menu.
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(optionLabel(option)) },
                onClick = {
                    onOptionSelected(option)
                    expanded.value = false
                }
            )
        }
    }
}
