/*
 * Shows a fixed four-column grid of avatar choices above a centered caption that names the current
 * selection. AvatarGridContent builds the grid items from index, onSelect, selected and onDismiss.
 * That builder is remembered on those four values, so it is rebuilt only when one of them changes.
 * The caption is derived from the same index, and color affects only the caption. The
 * AnimatedVisibilityScope receiver means the function must be called from within an
 * AnimatedVisibility content block.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.formatDurationText

// AvatarSelectionContent: گرید انتخاب آواتار و متن آواتار انتخاب‌شده.
@Composable
fun AnimatedVisibilityScope.AvatarSelectionContent(
    index: Int,
    onSelect: (Int) -> Unit,
    selected: Boolean,
    onDismiss: () -> Unit,
    color: Color
) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)) {
        // The height is fixed at 258dp and scrolling is disabled, so rows that do not fit cannot
        // be scrolled into view.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.height(258.dp),
            contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false,
            content = remember(index, onSelect, selected, onDismiss) {
                // The remember keys compare lambdas by identity, so passing a fresh onSelect or
                // onDismiss on each recomposition rebuilds the builder every time.
                AvatarGridContent(index, onSelect, selected, onDismiss)
            }
        )
        // Index 0 means the default avatar; any other index, e.g. 3, is shown through
        // formatDurationText(3).
        val message = if (index == 0) "آواتار پیش\u200cفرض انتخاب شده" else "آواتار ${formatDurationText(index)} انتخاب شده"
        // The caption uses the passed color at 85% alpha.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
            color = color.copy(alpha = 0.85f),
            fontWeight = FontWeight.s,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.o
        )
    }
}
