/*
 * Fills a stats card column with a header row, an optional status badge and a two-bar comparison.
 * The header row holds the subtitle and a fixed caption that embeds daysAgo. The badge is picked
 * by the first matching case: nothing when hasData is false and count is zero, an accent badge
 * when hasData is false, a neutral badge when highlighted, and otherwise a change badge tinted
 * green when selected and error-colored when not. Both count and secondaryValue are passed through
 * StatsFormatter.formatDuration to build the bar labels.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.stats.ui.StatsFormatter
import app.ui.ComparativeBarItem
import app.ui.support.DigitFormatter

@Composable
fun ColumnScope.StatCardContent(
    label: String,
    count: Long,
    accentColor: Color,
    secondaryLabel: String,
    secondaryValue: Long,
    hasData: Boolean,
    isHighlighted: Boolean,
    isSelected: Boolean,
    subtitle: String,
    daysAgo: Int,
    progress: Float
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the text column take the remaining width, which pushes the badge to the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text(subtitle, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            // daysAgo is passed through DigitFormatter before it is placed inside the fixed
            // caption.
            Text(
                "\u0647\u0645\u200c\u0648\u0632\u0646 ${DigitFormatter.format(daysAgo)} \u0631\u0648\u0632 \u0627\u0632 \u062f\u0648\u0631\u0647\u0654 \u0642\u0628\u0644",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // Badge: nothing when there is no data at all
        when {
            // With hasData false, count 0 hits this empty branch and no badge is drawn, while
            // count 5 falls to the accent badge. When hasData is true, isHighlighted wins over
            // isSelected.
            !hasData && count == 0L -> {}
            !hasData -> Surface(
                shape = RoundedCornerShape(8.dp),
                color = accentColor.copy(alpha = 0.12f)
            ) {
                AccentBadge(accentColor)
            }
            isHighlighted -> Surface(
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)
            ) {
                NeutralBadge()
            }
            else -> Surface(
                shape = RoundedCornerShape(8.dp),
                color = if (isSelected) Color(0xFF4CAF50).copy(alpha = 0.15f)
                else MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f)
            ) {
                ChangeBadge(progress, isSelected)
            }
        }
    }

    Spacer(Modifier.height(12.dp))

    // نوار مقایسه‌ای
    val p = count
    val t = secondaryValue
    val pText = StatsFormatter.formatDuration(p)
    val tText = StatsFormatter.formatDuration(t)
    // The first bar is label and count in the full accent color, and the second is secondaryLabel
    // and secondaryValue at 35% opacity. The raw Long values are converted to Float for the bars,
    // while the texts are the formatted strings.
    ComparativeBar(
        items = listOf(
            ComparativeBarItem(label, p.toFloat(), pText, color = accentColor),
            ComparativeBarItem(secondaryLabel, t.toFloat(), tText, color = accentColor.copy(alpha = 0.35f))
        )
    )
}
