/*
 * Draws a 15 dp icon centred in a box. The icon is picked by state, and the caller's tint is used
 * only for the selected and error states.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.common.AppHelpers
import app.notes.ui.NotesScreen

@Composable
fun IconBoxLambda(selected: Boolean, error: Boolean, tint: Color) {
    Box(contentAlignment = Alignment.Center) {
        // The branches are checked in order, so when both selected and error are true the selected
        // icon wins.
        val icon = when {
            selected -> NotesScreen.selectedIcon()
            // The error icon comes from the imported app.common.AppHelpers. The idle icon in the
            // next branch needs its full name because it is a different AppHelpers class in
            // app.stats.ui.
            error -> AppHelpers.errorIcon()
            else -> app.stats.ui.AppHelpers.idleIcon()
        }
        // The given tint only applies to the selected and error states.
        val color = if (selected || error) tint else MaterialTheme.colorScheme.onSurfaceVariant
        // A null contentDescription means this icon is not announced separately by accessibility
        // services.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = color,
        )
    }
}
