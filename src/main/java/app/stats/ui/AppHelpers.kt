package app.stats.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.study.model.HourDistribution

/** Title rows, value rows and formatting shared by the stats cards. */
object AppHelpers {
    /** A card title with its tinted icon. */
    @Composable
    fun StatsTile(title: String, icon: ImageVector, tint: Color) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
            Spacer(Modifier.width(8.dp))
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        }
    }

    /** A label with its value at the row's far end, read as one item. */
    @Composable
    fun StatRow(label: String, value: String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 3.dp).semantics(mergeDescendants = true) {}, verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            Text(value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
        }
    }

    fun formatDuration(minutes: Long): String = StatsFormatter.formatDuration(minutes)

    /** 24 bars, hour 0 at the start, each the minutes of its hour against the busiest hour. */
    @Composable
    fun drawHourlyBars(hours: List<HourDistribution>) {
        val color = MaterialTheme.colorScheme.tertiary
        Canvas(Modifier.fillMaxWidth().height(90.dp)) {
            val max = hours.maxOfOrNull { it.totalMinutes }?.coerceAtLeast(1L) ?: 1L
            val slot = size.width / 24
            for (h in hours) {
                val barHeight = size.height * h.totalMinutes / max
                drawRect(color, Offset(h.hour * slot + slot * 0.15f, size.height - barHeight), Size(slot * 0.7f, barHeight))
            }
        }
    }
}
