/*
 * Renders the statistics screen from one UI state flow. The composable takes the given view model
 * or a Hilt one, collects its uiState and shows a spinner while loading; otherwise it lays out a
 * scrolling column of cards, each built from one slice of that state. Durations go through
 * StatsFormatter.formatDuration and counts through DigitFormatter, so figures appear in Persian
 * digits. A remembered exporting flag swaps the PDF button for a progress row, and the share task
 * receives that flag together with the state holder. StatsCard wraps every card, and Heatmap draws
 * day cells on a Canvas.
 */
package app.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.ui.screens.SharePdfReportTask
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel
import app.stats.ui.AppHelpers
import app.stats.ui.StatsFormatter
import app.study.model.HeatmapDay
import app.theme.MetricFormatter
import app.ui.screens.RegistrationStatsContent
import app.ui.screens.StatCardContent
import app.ui.screens.StatsCardContent
import app.ui.screens.StatsCardContent3
import app.ui.screens.WeekStatsCardContent
import app.ui.screens.ComparativeBar
import app.ui.ComparativeBarItem
import app.session.PersianDate
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.StatsViewModel
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** The stats screen: one scrolling column of cards over StatsViewModel's state. */
@Composable
fun StatsScreen(viewModel: StatsViewModel?) {
    // A null viewModel falls back to hiltViewModel(), which obtains the instance from the current
    // ViewModelStoreOwner.
    val vm = viewModel ?: hiltViewModel()
    // The State object itself is kept, and not only the delegated value, because
    // SharePdfReportTask is handed the holder and reads the state when it runs.
    val stateHolder = vm.uiState.collectAsState()
    val state by stateHolder
    // remember keeps the flag across recompositions but not across a configuration change, since
    // it is not rememberSaveable.
    val exporting = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The scope belongs to this composition, so a running export coroutine is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // This early return means nothing below, the export button included, is composed until a
    // loaded state arrives.
    if (state.isLoading) {
        CircularProgressIndicator(Modifier.padding(32.dp))
        return
    }
    // Every card formats minutes through this one reference. For example, 90 gives hours 1 and
    // rest 30, which produces the hours-and-minutes form.
    val fmt = StatsFormatter::formatDuration
    val overview = state.overview
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The report PDF, shared when built (SharePdfReportTask); ReportScreenContent kinds 1 and 3.
        if (exporting.value) {
            // While exporting is true the button is not composed, so a second export cannot start
            // until the flag is false again.
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
                Spacer(Modifier.width(12.dp))
                Text(text = "در حال ساخت گزارش PDF…", fontSize = 14.sp)
            }
        } else {
            // The flag is set before the launch, so the next frame already shows the progress row
            // while the task builds the PDF.
            IconButton(onClick = {
                exporting.value = true
                scope.launch { SharePdfReportTask(context, stateHolder, exporting).run() }
            }) {
                Icon(Icons.Filled.PictureAsPdf, "خروجی PDF", tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        StatsCard {
            AppHelpers.StatsTile("نمای کلی", Icons.Filled.BarChart, MaterialTheme.colorScheme.primary)
            AppHelpers.StatRow("کل مطالعه", fmt(overview.totalMinutes))
            AppHelpers.StatRow("امروز", fmt(overview.todayMinutes))
            AppHelpers.StatRow("این هفته", fmt(overview.weekMinutes))
            AppHelpers.StatRow("این ماه", fmt(overview.monthMinutes))
            AppHelpers.StatRow("تعداد جلسات", DigitFormatter.toPersianDigits(overview.sessionCount))
            AppHelpers.StatRow("طولانی‌ترین زنجیره", DigitFormatter.toPersianDigits(overview.longestStreak) + " روز")
            AppHelpers.StatRow("روزهای فعال این ماه", DigitFormatter.toPersianDigits(overview.activeDaysThisMonth))
            // The report's overview rows that no other card shows.
            AppHelpers.StatRow("روز متوالی", DigitFormatter.toPersianDigits(overview.currentStreak) + " روز")
            // The average is rounded to a whole minute before the digits are converted, e.g. 42.6
            // shows as 43.
            AppHelpers.StatRow("میانگین روزانه", DigitFormatter.toPersianDigits(overview.dailyAverageMinutes.roundToInt()) + " دقیقه")
            // The busiest-day row appears only when its minutes are positive, so an empty history
            // hides it instead of showing a zero-minute day.
            if (overview.busiestDayMinutes > 0) AppHelpers.StatRow("پرکارترین روز (" + DigitFormatter.toPersianDigits(overview.busiestDayLabel) + ")", fmt(overview.busiestDayMinutes))
        }
        StatsCard {
            // The session tile of app/ui/screens/SessionSummaryCardContent.kt; a dash for no session.
            AppHelpers.StatsTile("آمار جلسات", Icons.Filled.Timer, MetricFormatter.statsIconTint)
            AppHelpers.StatRow("تعداد جلسات", DigitFormatter.toPersianDigits(overview.sessionCount) + " جلسه")
            // roundToLong rounds halves up, so an average of 17.5 minutes shows as 18.
            AppHelpers.StatRow("میانگین هر جلسه", DigitFormatter.toPersianDigits(overview.avgSessionMinutes.roundToLong()) + " دقیقه")
            // sessionsPerDay is a Double and keeps one decimal through formatDecimal, unlike the
            // whole-number rows above.
            AppHelpers.StatRow("میانگین جلسه در روز", AppHelpers.formatDecimal(overview.sessionsPerDay) + " جلسه")
            // Without this guard, 0 would go through fmt and read as zero minutes; the dash marks
            // that there is no value.
            AppHelpers.StatRow("طولانی\u200cترین جلسه", if (overview.longestSessionMinutes > 0L) fmt(overview.longestSessionMinutes) else "\u2014")
            AppHelpers.StatRow("کوتاه\u200cترین جلسه", if (overview.shortestSessionMinutes > 0L) fmt(overview.shortestSessionMinutes) else "\u2014")
            Text("شمارش و میانگین\u200cها روی جلسات مطالعه و مرور فلش\u200cکارت با هم است.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        // The 30-day trend values feed the card below. An empty map makes maxOrNull return null,
        // which becomes 0. toLong truncates, so 47.9 gives 47, and only days above 0 are counted
        // as active.
        val trend = state.dailyTrend30.values
        StatsCard {
            // with() makes the StatsCardContent instance the receiver, so Content() runs inside
            // the card's column.
            with(StatsCardContent(state, (trend.maxOrNull() ?: 0f).toLong(), trend.count { it > 0f })) { Content() }
        }
        // The weekly card exists only when the comparison is non-null, and nothing takes its place
        // otherwise.
        state.weeklyComparison?.let { c ->
            StatsCard {
                // The two flags are worked out here. There is previous data when last week is
                // above 0, and the weeks are unchanged when their minutes are equal, e.g. 300 and
                // 300 give true for both.
                StatCardContent("این هفته", c.thisWeekMinutes, MetricFormatter.trendAccent, "هفتهٔ قبل", c.lastWeekMinutes,
                    c.lastWeekMinutes > 0, c.thisWeekMinutes == c.lastWeekMinutes, c.isImprovement, "مقایسهٔ هفتگی", c.comparedDays, c.changePercent)
            }
        }
        state.monthlyComparison?.let { c ->
            StatsCard {
                // Same shape as the weekly card, fed with the month's minutes, so the same two
                // flags apply.
                StatCardContent("این ماه", c.thisMonthMinutes, MetricFormatter.trendAccent, "ماه قبل", c.lastMonthMinutes,
                    c.lastMonthMinutes > 0, c.thisMonthMinutes == c.lastMonthMinutes, c.isImprovement, "مقایسهٔ ماهانه", c.comparedDays, c.changePercent)
            }
        }
        // This week's days up to today, the weekdays of the last 30 days, the recent months and the flashcard reviews.
        val todayIndex = PersianDate.today().dayOfWeek()
        // Only days with dayIndex up to today's are kept, so later days of the current week are
        // not drawn. The week start comes from PersianDate.weekStartMillis.
        StatsCard { WeekStatsCardContent(state.weekDayStats.filter { it.dayIndex <= todayIndex }, PersianDate.fromMillis(PersianDate.weekStartMillis()), todayIndex) }
        StatsCard {
            AppHelpers.StatsTile("الگوی روزهای هفته (۳۰ روز)", Icons.Filled.DateRange, MaterialTheme.colorScheme.primary)
            // Each weekday becomes a bar whose length uses the raw minutes as a Float and whose
            // label is the formatted duration.
            ComparativeBar(state.weekday30Stats.map { ComparativeBarItem(it.dayName, it.totalMinutes.toFloat(), fmt(it.totalMinutes)) })
        }
        StatsCard {
            AppHelpers.StatsTile("ماه‌های اخیر", Icons.AutoMirrored.Filled.TrendingUp, MaterialTheme.colorScheme.primary)
            // takeLast(6) shows at most the six final months of the list, fewer when the list is
            // shorter, and none when it is empty.
            for (m in state.monthlyTrend.takeLast(6)) {
                // toPersianDigits runs over whole concatenated strings, so the year and the day
                // and session counts, added as plain numbers, are converted too.
                AppHelpers.StatRow(DigitFormatter.toPersianDigits(m.monthName + " " + m.year),
                    DigitFormatter.toPersianDigits(fmt(m.totalMinutes) + " (" + m.activeDays + " روز فعال • " + m.sessionCount + " جلسه)"))
            }
        }
        // Both flashcard cards read the same flashcardStats and differ only in the second
        // argument.
        StatsCard { StatsCardContent3(state.flashcardStats, 0) }
        StatsCard { StatsCardContent3(state.flashcardStats, 1) }
        StatsCard {
            AppHelpers.StatsTile("نقشهٔ فعالیت", Icons.Filled.CalendarMonth, MaterialTheme.colorScheme.primary)
            Heatmap(state.heatmap)
            // A day counts as active when its heatmap entry has more than zero minutes.
            AppHelpers.StatRow("روزهای فعال", DigitFormatter.toPersianDigits(state.heatmap.count { it.totalMinutes > 0 }))
        }
        StatsCard {
            AppHelpers.StatsTile("ساعات مطالعه", Icons.Filled.AccessTime, MaterialTheme.colorScheme.tertiary)
            // Sorting by hour orders the bars by the hour field whatever order the list arrives
            // in. The result is copied into an ArrayList because drawHourlyBars takes
            // ArrayList<*>.
            AppHelpers.drawHourlyBars(ArrayList(state.hourDistribution.sortedBy { it.hour }.map { it.totalMinutes }))
            for (period in state.periodStats) {
                // The share is a fraction that is scaled and rounded, e.g. 0.346 gives 35 before
                // the percent sign.
                AppHelpers.StatRow(period.label, fmt(period.minutes) + " • " + DigitFormatter.toPersianDigits((period.percent * 100).roundToInt()) + "٪")
            }
        }
        StatsCard {
            AppHelpers.StatsTile("درس‌ها", Icons.Filled.MenuBook, MaterialTheme.colorScheme.primary)
            for (subject in state.subjectStats) {
                AppHelpers.StatRow(
                    subject.subjectIcon + " " + subject.subjectName,
                    fmt(subject.totalMinutes) + " • " + DigitFormatter.toPersianDigits(subject.sessionCount) + " جلسه"
                )
            }
        }
        StatsCard {
            // The productivity card of SessionContentLambda (buildStatsCard).
            val p = state.productivity
            AppHelpers.StatsTile("بهره‌وری", Icons.Filled.Speed, MaterialTheme.colorScheme.primary)
            AppHelpers.StatRow("جلسات کامل", DigitFormatter.formatCount(p.completedSessionCount) + " جلسه")
            AppHelpers.StatRow("جلسات نیمه‌کاره", DigitFormatter.formatCount(p.incompleteSessionCount) + " جلسه")
            // The 25-minute bound appears only in these labels; the counts arrive already computed
            // in state.productivity.
            AppHelpers.StatRow("جلسهٔ بلند (≥ ۲۵ دقیقه)", DigitFormatter.formatCount(p.deepStudyCount) + " جلسه")
            AppHelpers.StatRow("جلسهٔ کوتاه (< ۲۵ دقیقه)", DigitFormatter.formatCount(p.quickSessionCount) + " جلسه")
            // completionRate is a 0-to-1 fraction that formatPercent turns into a whole percent.
            AppHelpers.StatRow("نرخ تکمیل", AppHelpers.formatPercent(p.completionRate))
        }
        // RegistrationStatsContent returns a composable lambda that is invoked at once with this
        // card's ColumnScope. Indices 0 and 1 pick two cards from the same routineStats.
        StatsCard { RegistrationStatsContent(state.routineStats, 0)(this) }
        StatsCard { RegistrationStatsContent(state.routineStats, 1)(this) }
        // The routines card is left out entirely when there are no routines, rather than shown
        // empty.
        if (state.routineStats.routines.isNotEmpty()) {
            StatsCard {
                AppHelpers.StatsTile("روتین‌ها", Icons.Filled.Repeat, MaterialTheme.colorScheme.secondary)
                for (routine in state.routineStats.routines) {
                    // Each row shows recorded against planned minutes, both in the same duration
                    // format.
                    AppHelpers.StatRow(routine.icon + " " + routine.title, fmt(routine.recordedMinutes) + " / " + fmt(routine.plannedMinutes))
                }
            }
        }
    }
}

/**
 * Every card is full width with 16dp inner padding, and its content runs in a Column so rows stack
 * vertically.
 */
@Composable
private fun StatsCard(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) { Column(Modifier.padding(16.dp), content = content) }
}

/** One cell a day, a column a week, shaded by the day's intensity. */
@Composable
private fun Heatmap(days: List<HeatmapDay>) {
    // The colour is read here because MaterialTheme can only be read in composition, not inside
    // the Canvas draw lambda.
    val color = MaterialTheme.colorScheme.primary
    Spacer(Modifier.height(8.dp))
    Canvas(Modifier.fillMaxWidth().height(80.dp)) {
        // Seven rows fill the 80dp height. Entry i goes to column i / 7 and row i % 7, so i = 9
        // lands in column 1, row 2. Cells are drawn at 85% of their size, which leaves gaps. Alpha
        // is 0.08 plus 0.92 times the intensity, so intensity 0 is faint, 0.5 gives 0.54 and 1 is
        // fully opaque.
        val cell = size.height / 7
        days.forEachIndexed { i, day ->
            drawRect(color.copy(alpha = 0.08f + 0.92f * day.intensity), Offset(i / 7 * cell, i % 7 * cell), Size(cell * 0.85f, cell * 0.85f))
        }
    }
}
