package app.ui.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.DayStripCell
import app.ui.support.DigitFormatter

/** Charts of the stats cards. */
object Charts {
    /** A strip of day cells, each shaded by its share of the busiest day, with its label under it, and a caption. */
    @Composable
    fun Heatmap(cells: List<DayStripCell>, modifier: Modifier?, color: Color, caption: String) {
        val max = cells.maxOfOrNull { it.minutes }?.coerceAtLeast(1L) ?: 1L
        Column(modifier ?: Modifier) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                cells.forEach { cell ->
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(Modifier.fillMaxWidth().aspectRatio(1f).background(color.copy(alpha = 0.08f + 0.92f * cell.minutes / max), RoundedCornerShape(6.dp)))
                        Text(DigitFormatter.toPersianDigits(cell.label), style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
            Text(caption, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}
