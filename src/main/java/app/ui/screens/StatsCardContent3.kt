package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.study.model.FlashcardReviewStats
import app.stats.ui.AppHelpers
import app.ui.DayStripCell
import app.ui.charts.Charts
import app.ui.support.DigitFormatter

/** The review colour of the stats cards, as the report's review bars. */
private val reviewColor = Color(0xFF7C3AED)

/** Body of a review stats card: mode 0 shows the last seven days, other modes the review details. */
@Composable
fun ColumnScope.StatsCardContent3(stats: FlashcardReviewStats, mode: Int) {
    if (mode == 0) {
        AppHelpers.StatsTile("هفت روز اخیر مرور", Icons.Filled.DateRange, reviewColor)
        Spacer(Modifier.height(10.dp))
        // One cell per day, in the same order, labelled with the day's toString.
        val days = stats.last7Days.map { DayStripCell(it.day.toString(), it.minutes) }
        // Cell order comes straight from the stats. It must match the caption, which puts today at
        // the right and six days back at the left.
        Charts.Heatmap(days, null, reviewColor, "از راست: امروز تا شش روز قبل")
    } else {
        AppHelpers.StatsTile("جزئیات مرور", Icons.Filled.Info, reviewColor)
        Spacer(Modifier.height(10.dp))
        val d = stats
        AppHelpers.StatRow("جلسات مرور", "${DigitFormatter.formatNumber(d.sessionCount)} جلسه")
        AppHelpers.StatRow("میانگین زمان هر جلسه", AppHelpers.formatDuration(d.averageSessionMinutes))
        AppHelpers.StatRow("میانگین کارت هر جلسه", "${DigitFormatter.formatNumber(d.averageCardsPerSession)} کارت")
        // This count goes through toString and localizeDigits, not formatNumber, and has no unit
        // suffix.
        AppHelpers.StatRow("کارت\u200cهای مرور شده", DigitFormatter.localizeDigits(d.totalCardsReviewed.toString()))
        AppHelpers.StatRow("روزهای مرور این ماه", "${DigitFormatter.formatNumber(d.activeDaysThisMonth)} روز")
        val best = d.bestDayMinutes
        // The best day row, with its label, appears only when bestDayMinutes is positive. At zero
        // the row is left out.
        if (best > 0L) {
            AppHelpers.StatRow("پرکارترین روز مرور (${DigitFormatter.localizeDigits(d.bestDayLabel)})", AppHelpers.formatDuration(best))
        }
    }
}
