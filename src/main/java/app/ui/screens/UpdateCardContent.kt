/*
 * Draws the app update row: a full-width tappable row with a status icon or spinner, a fixed
 * title, a status label and an optional detail text at the far end. The caller supplies every
 * value. The loading and viewMode flags only switch what is shown, the click label, and whether
 * the row reacts to taps.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.support.DigitFormatter

@Composable
private fun UpdateCardContent(loading: Boolean, viewMode: Boolean, onClick: () -> Unit, icon: ImageVector, iconTint: Color, detail: String?, label: String, labelColor: Color) {
    // The clip comes before clickable so the ripple follows the large rounded shape. The padding
    // comes after it so the whole padded area responds to touch. While loading the row is disabled
    // and onClick is not called.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .clickable(
                enabled = !loading,
                onClickLabel = if (viewMode) "\u0645\u0634\u0627\u0647\u062f\u0647\u0654 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc" else "\u0628\u0631\u0631\u0633\u06cc \u0646\u0633\u062e\u0647\u0654 \u062c\u062f\u06cc\u062f",
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        } else {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = iconTint)
        }
        Spacer(Modifier.width(12.dp))
        // The text column takes weight 1, so it fills whatever width is left after the icon and
        // the optional detail text, which keep their natural size.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0627\u067e",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(2.dp))
            // DigitFormatter converts the label's digits before display, while the detail text is
            // shown exactly as given.
            Text(
                text = DigitFormatter.toPersianDigits(label),
                modifier = Modifier.semantics { },
                color = labelColor,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // With a null detail, both the 10 dp gap and the text are left out, so the column extends
        // to the row's end padding.
        if (detail != null) {
            Spacer(Modifier.width(10.dp))
            Text(
                text = detail,
                color = if (viewMode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
