/*
 * Lays out the inside of an action button row: an 18dp icon, a horizontal gap, then bold text. The
 * integer kind picks which icon is used and how wide the gap is.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.secondaryActionIcon
import app.ui.icons.primaryActionIcon

@Composable
internal fun RowScope.ActionButtonContent(text: String, kind: Int) {
    // Kind 0 uses primaryActionIcon with a 6dp gap; every other value, negatives included, takes
    // the else branch with secondaryActionIcon and an 8dp gap.
    when (kind) {
        0 -> {
            Icon(imageVector = primaryActionIcon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = text, fontWeight = FontWeight.Bold)
        }
        else -> {
            Icon(imageVector = secondaryActionIcon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = text, fontWeight = FontWeight.Bold)
        }
    }
}
