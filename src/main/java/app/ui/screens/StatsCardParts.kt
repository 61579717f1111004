package app.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.ComparativeBarItem
import app.ui.support.DigitFormatter
import kotlin.math.abs
import kotlin.math.roundToInt

/** One bar per value, scaled to the largest; the first value is drawn at the start. */
@Composable
fun ReviewBars(labels: List<String>, values: List<Float>, modifier: Modifier) {
    val color = MaterialTheme.colorScheme.primary
    val track = MaterialTheme.colorScheme.surfaceVariant
    Canvas(modifier) {
        if (values.isEmpty()) return@Canvas
        val max = values.maxOrNull()?.coerceAtLeast(1f) ?: 1f
        val slot = size.width / values.size
        val barWidth = slot * 0.7f
        values.forEachIndexed { i, value ->
            val left = i * slot + (slot - barWidth) / 2
            drawRoundRect(track, Offset(left, 0f), Size(barWidth, size.height), CornerRadius(3f))
            val h = size.height * (value / max)
            if (h > 0f) drawRoundRect(color, Offset(left, size.height - h), Size(barWidth, h), CornerRadius(3f))
        }
    }
}

/** Labelled bars whose lengths are shares of the largest value. */
@Composable
fun ComparativeBar(items: List<ComparativeBarItem>) {
    val max = items.maxOfOrNull { it.value }?.coerceAtLeast(1f) ?: 1f
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (item in items) {
            Row {
                Text(item.label, Modifier.weight(1f), style = MaterialTheme.typography.labelMedium)
                Text(item.valueText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
            }
            Box(
                Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(5.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                Box(Modifier.fillMaxWidth(item.value / max).height(10.dp).clip(RoundedCornerShape(5.dp)).background(item.color))
            }
        }
    }
}

/** The earlier period has nothing recorded: the current one is new. */
@Composable
fun AccentBadge(accentColor: Color) {
    Text("جدید", Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = accentColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
}

/** Both periods hold the same time. */
@Composable
fun NeutralBadge() {
    Text("بدون تغییر", Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
}

/** The change in percent, with an up arrow in green for a rise and a down arrow otherwise. */
@Composable
fun ChangeBadge(progress: Float, isSelected: Boolean) {
    val text = (if (isSelected) "▲ " else "▼ ") + DigitFormatter.toPersianDigits(abs(progress).roundToInt()) + "٪"
    Text(
        text,
        Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (isSelected) Color(0xFF2E7D32) else MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
    )
}
