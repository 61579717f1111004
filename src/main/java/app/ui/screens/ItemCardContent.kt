/*
 * Draws the body of one selectable card for a TimeSlotUi: a tinted rounded box holding the item's
 * text, a one-line label, and a round selection dot, all centered in a padded column. The selected
 * flag drives three things together: the label weight, the dot's size and fill, and whether a
 * white check is shown.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.ItemCardContent(
    color: Color,
    item: TimeSlotUi,
    selected: Boolean
) {
    // The column fills the card width so horizontal centering spans the whole card; padding is 8dp
    // at the sides and 14dp top and bottom.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 44dp square with 14dp corners, filled with the item color at 15% alpha, so it stays a
        // light tint of whatever color is passed.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(color.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // item.text is centered in the box at 20sp with no line limit or overflow handling.
            Text(text = item.text, fontSize = 20.sp)
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The label is capped at one line and ends in an ellipsis when it is too long, so long
        // labels cannot make one card taller than another.
        Text(
            text = item.label,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Selection dot, filled with the item color and checked when selected
        Box(
            modifier = Modifier
                .size(if (selected) 20.dp else 18.dp)
                .clip(CircleShape)
                .background(if (selected) color else MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // The 12dp check sits inside the 20dp selected dot; an unselected dot is 18dp, filled
            // with surfaceVariant, and left empty.
            if (selected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
            }
        }
    }
}
