package app.stats.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.session.PersianDate
import app.ui.support.DigitFormatter
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import app.ui.screens.WeekBarChartContent

/** Title rows, value rows and formatting shared by the stats cards. */
object AppHelpers {
    /** The username step's rule (app.common), under the name the profile's save calls. */
    fun validateUsername(username: String): String? = app.common.validateUsername(username)

    /** Opens [url] (a web page, or mailto:) in the app that handles it; with none, a short toast. */
    @JvmStatic
    fun openUrlInBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "\u0645\u0631\u0648\u0631\u06af\u0631\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0622\u062f\u0631\u0633 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show()
        }
    }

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

    @JvmStatic
    fun formatDuration(minutes: Long): String = StatsFormatter.formatDuration(minutes)

    fun formatMinutes(minutes: Long): String = StatsFormatter.formatDuration(minutes)

    @JvmStatic
    fun formatLongValue(minutes: Long): String = StatsFormatter.formatDuration(minutes)

    /** The date [offset] days after [weekStart], as day and month name: "26 آذر". */
    fun formatDayDate(weekStart: PersianDate, offset: Int): String =
        PersianDate.fromMillis(PersianDate.toMillis(weekStart.year, weekStart.month, weekStart.day + offset)).let { "${it.day} ${it.monthName()}" }

    /** A share from 0 to 1 as a whole percent: 0.8 gives "۸۰٪". */
    @JvmStatic
    fun formatPercent(rate: Float): String = DigitFormatter.toPersianDigits((rate * 100).roundToInt()) + "٪"

    /** One decimal place: 1.25 gives "۱.۳". */
    @JvmStatic
    fun formatDecimal(value: Double): String = DigitFormatter.toPersianDigits(String.format(Locale.US, "%.1f", value))

    /**
     * The change against the earlier period of the same number of days, worded as the comparison
     * card's badges: nothing in either period is "بدون تغییر", nothing before is "جدید".
     */
    @JvmStatic
    fun formatWeightDelta(changePercent: Float, comparedDays: Int, current: Long, previous: Long): String = when {
        previous == 0L && current == 0L -> "بدون تغییر"
        previous == 0L -> "جدید"
        else -> (if (changePercent >= 0f) "+" else "−") + DigitFormatter.toPersianDigits(abs(changePercent).roundToInt()) +
            "٪ در برابر " + DigitFormatter.toPersianDigits(comparedDays) + " روز دورهٔ قبل"
    }

    /**
     * Whole percents of the total that add up to 100 (largest remainders get the leftover points);
     * all 0 when the total is 0. Example: 1, 1, 1 gives 34, 33, 33.
     */
    @JvmStatic
    fun distributePercentages(values: List<Float>): List<Int> {
        val total = values.sum()
        if (total <= 0f) return values.map { 0 }
        val exact = values.map { it * 100f / total }
        val result = exact.map { it.toInt() }.toMutableList()
        val order = exact.indices.sortedByDescending { exact[it] - result[it] }
        for (i in 0 until 100 - result.sum()) result[order[i % order.size]]++
        return result
    }

    /** Minutes per hour (hour 0 first) as bars against the busiest hour, growing in when shown. */
    @Composable
    fun drawHourlyBars(hours: ArrayList<*>) {
        val shown = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { shown.value = true }
        val scale = animateFloatAsState(if (shown.value) 1f else 0f, tween(600), label = "hourlyBars")
        val max = hours.maxOfOrNull { (it as Number).toFloat() }?.coerceAtLeast(1f) ?: 1f
        WeekBarChartContent(hours, max, scale, MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.tertiary)()
    }
}
