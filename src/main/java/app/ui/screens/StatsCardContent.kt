/*
 * Builds the body of the 30-day trend card inside a Column: a tile header with a trend icon, a 180
 * dp bar chart of the state's daily trend, and a caption. The caption formats timestamp with
 * AppHelpers.formatDuration as the busiest day's figure. It prints days through DigitFormatter as
 * the count of active days.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.stats.ui.AppHelpers
import app.study.model.FullStatsState
import app.theme.MetricFormatter
import app.ui.support.DigitFormatter

/** Content of the 30-day trend stats card: title, chart and caption. */
class StatsCardContent(private val state: FullStatsState, private val timestamp: Long, private val days: Int) {
    @Composable
    fun ColumnScope.Content() {
        AppHelpers.StatsTile("روند ۳۰ روز اخیر", Icons.AutoMirrored.Filled.TrendingUp, MetricFormatter.trendAccent)
        Spacer(Modifier.height(10.dp))
        val trend = state.dailyTrend30
        // The caption says the bars run from today on the right back 30 days. The order of
        // dailyTrend30's labels and values is therefore the order the user reads.
        ReviewBars(trend.labels, trend.values, Modifier.fillMaxWidth().height(180.dp))
        Spacer(Modifier.height(8.dp))
        val caption = "از راست امروز تا ۳۰ روز قبل — مطالعه + مرور. پرکارترین روز: " +
            AppHelpers.formatDuration(timestamp) + " • " + DigitFormatter.formatDigits(days) + " روز فعال."
        Text(
            caption,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
