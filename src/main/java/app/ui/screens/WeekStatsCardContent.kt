package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.session.PersianDate
import app.stats.ui.AppHelpers
import app.study.model.WeekDayStats
import app.ui.ComparativeBarItem
import app.ui.support.DigitFormatter

/** The stats screen's card of this week's days (moved here from StatsCardContent2.kt, whose other parts stay out). */
@Composable
fun ColumnScope.WeekStatsCardContent(days: List<WeekDayStats>, weekStart: PersianDate, todayIndex: Int) {
    AppHelpers.StatsTile(
        "\u0631\u0648\u0632\u0647\u0627\u06cc \u0627\u06cc\u0646 \u0647\u0641\u062a\u0647",
        Icons.Filled.DateRange,
        MaterialTheme.colorScheme.primary
    )
    Spacer(modifier = Modifier.height(6.dp))
    // days must not be empty, because first() throws NoSuchElementException on an empty list.
    val firstDayName = days.first().dayName
    Text(
        DigitFormatter.toPersianDigits(
            "\u0627\u0632 " + firstDayName + " " + AppHelpers.formatDayDate(weekStart, 0) +
                " \u062a\u0627 \u0627\u0645\u0631\u0648\u0632 \u2014 \u0645\u0637\u0627\u0644\u0639\u0647 + \u0645\u0631\u0648\u0631. \u0631\u0648\u0632\u0647\u0627\u06cc \u0646\u06cc\u0627\u0645\u062f\u0647\u0654 \u0647\u0641\u062a\u0647 \u062d\u0633\u0627\u0628 \u0646\u0645\u06cc\u200c\u0634\u0648\u0646\u062f."
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall
    )
    Spacer(modifier = Modifier.height(12.dp))
    val items = days.map { day ->
        val hasValue = day.totalMinutes > 0L
        // The date comes from day.index as an offset from weekStart, not from the day's position
        // in the list.
        val label = day.dayName + " " + DigitFormatter.toPersianDigits(AppHelpers.formatDayDate(weekStart, day.dayIndex))
        val valueText = if (hasValue) AppHelpers.formatDuration(day.totalMinutes) else "\u062b\u0628\u062a \u0646\u0634\u062f\u0647"
        // The badge is the empty string on every day except the one whose index equals todayIndex.
        val badge = if (day.dayIndex == todayIndex) "\u0627\u0645\u0631\u0648\u0632" else ""
        // Days without recorded time are drawn in the muted color
        val color = if (hasValue) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        // Minutes become a Float bar value. Values above 16,777,216 can round to a nearby float,
        // though the value text shows the exact duration.
        ComparativeBarItem(label, day.totalMinutes.toFloat(), valueText, badge, color)
    }
    ComparativeBar(items)
}
