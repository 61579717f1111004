/*
 * Builds a study-statistics PDF from one FullStatsState snapshot, as a suspendable body that takes
 * a CoroutineScope. invoke makes a fresh instance through create and runs invokeSuspend.
 * invokeSuspend reads the overview, heatmap, subject, trend, productivity, routine, monthly, hour
 * and flashcard data and turns them into labelled row pairs, bar lists, trend summaries and a grid
 * of the current month. All of these go to AppUtils.generateReportPdf in one call, and its result
 * is returned as is. Any exception while reading or formatting makes the result null instead. The
 * current Persian date is read several times within one run.
 */
package app.ui.screens;

import android.content.Context;

import app.billing.BarData;
import app.billing.HeatCell;
import app.session.PersianDate;
import app.stats.ui.AppHelpers;
import app.study.model.DayMinutes;
import app.study.model.FullStatsState;
import app.study.model.HeatmapDay;
import app.study.model.HourDistribution;
import app.study.model.MonthlyComparison;
import app.study.model.MonthlyTrend;
import app.study.model.OverviewStats;
import app.study.model.PeriodStats;
import app.study.model.ProductivityStats;
import app.study.model.RoutinePlanStats;
import app.study.model.SubjectStats;
import app.study.model.TrendLine;
import app.study.model.WeekDayStats;
import app.study.model.WeeklyComparison;
import app.ui.support.AppUtils;
import app.ui.support.DigitFormatter;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A two-argument suspend lambda whose only state is the report snapshot and the Context passed to
 * its constructor.
 */
public final class StatsReportBuilder extends SuspendLambda implements Function2<CoroutineScope, Continuation<Object>, Object> {
    /**
     * Source of every number in the report; invokeSuspend only reads from it.
     */
    public final FullStatsState report;
    /**
     * Used only as the first argument of generateReportPdf.
     */
    public final Context context;

    public StatsReportBuilder(FullStatsState fullStatsState, Context context, Continuation continuation) {
        // The arity 2 matches Function2, since the lambda takes a scope and a continuation.
        super(2, continuation);
        this.report = fullStatsState;
        this.context = context;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<Object> continuation) {
        // The work never runs on the receiving instance; a new instance built by create gets its
        // own continuation and is started with Unit as its resume value.
        return ((StatsReportBuilder) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope value is not kept; only report and context carry over to the new instance with
        // the given continuation.
        return (Continuation) new StatsReportBuilder(this.report, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any report data is
        // read.
        ResultKt.throwOnFailure(result);
        // This outer try covers the reads of the six snapshot parts below, and any exception there
        // ends the run with null.
        try {
            OverviewStats overview = this.report.getOverview();
            List<HeatmapDay> heatmap = this.report.getHeatmap();
            Iterable<SubjectStats> subjectStats = this.report.getSubjectStats();
            TrendLine dailyTrend30 = this.report.getDailyTrend30();
            TrendLine reviewTrend30 = this.report.getReviewTrend30();
            ProductivityStats productivityStats = this.report.getProductivity();
            try {
                // The short date has each space replaced by an underscore, matched
                // case-sensitively, and is appended to a fixed prefix, so the file name contains
                // no spaces.
                String fileName = "گزارش_".concat(StringsKt.replace(PersianDate.Companion.today().formatShort(), " ", "_", false));
                // Rows are appended in display order and frozen into a read-only list by build
                // further down.
                List<Pair<String, String>> overviewRows = CollectionsKt.createListBuilder();
                long totalMinutes = overview.getTotalMinutes();
                // Read once because it fills both an overview row and the combined week/month
                // active-days row near the end.
                int activeDaysThisMonth = overview.getActiveDaysThisMonth();
                overviewRows.add(TuplesKt.to("کل مطالعه", AppHelpers.formatLongValue(totalMinutes)));
                overviewRows.add(TuplesKt.to("امروز", AppHelpers.formatLongValue(overview.getTodayMinutes())));
                overviewRows.add(TuplesKt.to("این هفته", AppHelpers.formatLongValue(overview.getWeekMinutes())));
                overviewRows.add(TuplesKt.to("این ماه", AppHelpers.formatLongValue(overview.getMonthMinutes())));
                overviewRows.add(TuplesKt.to("جلسات", DigitFormatter.toPersianDigits(overview.getSessionCount() + " جلسه")));
                overviewRows.add(TuplesKt.to("میانگین هر جلسه",
                        DigitFormatter.toPersianDigits(MathKt.roundToLong(overview.getAvgSessionMinutes())).concat(" دقیقه")));
                overviewRows.add(TuplesKt.to("میانگین جلسه در روز",
                        AppHelpers.formatDecimal(overview.getSessionsPerDay()).concat(" جلسه")));
                overviewRows.add(TuplesKt.to("روز متوالی",
                        DigitFormatter.toPersianDigits(overview.getCurrentStreak()).concat(" روز")));
                double dailyAverageMinutes = overview.getDailyAverageMinutes();
                // Locale.US keeps ASCII digits and no separators, so toPersianDigits gets a plain
                // number, e.g. 37.6 is formatted as "38".
                overviewRows.add(TuplesKt.to("میانگین روزانه",
                        DigitFormatter.toPersianDigits(String.format(Locale.US, "%.0f", dailyAverageMinutes)).concat(" دقیقه")));
                overviewRows.add(TuplesKt.to("روزهای فعال این ماه",
                        DigitFormatter.toPersianDigits(activeDaysThisMonth).concat(" روز")));
                // The flashcard total row appears only when flashcard review time is positive.
                if (this.report.getFlashcardStats().getTotalMinutes() > 0) {
                    overviewRows.add(TuplesKt.to("مرور فلش\u200cکارت",
                            AppHelpers.formatLongValue(this.report.getFlashcardStats().getTotalMinutes())));
                }
                List<Pair<String, String>> overviewList = CollectionsKt.build(overviewRows);

                // Only weekdays up to today are shown for the current week
                int todayIndex = RangesKt.coerceIn(PersianDate.Companion.today().dayOfWeek(), 0, 6);
                // Keeps entries whose dayIndex is at most the clamped today index, e.g. todayIndex
                // 2 keeps indices 0, 1 and 2.
                ArrayList<WeekDayStats> pastWeekDays = new ArrayList<>();
                for (WeekDayStats weekDayStats : this.report.getWeekDayStats()) {
                    if (weekDayStats.getDayIndex() <= todayIndex) {
                        pastWeekDays.add(weekDayStats);
                    }
                }
                // collectionSizeOrDefault gives the list size as capacity, or 10 for a
                // non-collection. Each bar holds a label, the minutes, the same integer constant
                // used by the other study bar lists, and the formatted minutes.
                ArrayList<BarData> weekDayBars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pastWeekDays, 10));
                for (WeekDayStats weekDayStats : pastWeekDays) {
                    weekDayBars.add(new BarData(weekDayStats.getDayName(), weekDayStats.getTotalMinutes(), -14980278, AppHelpers.formatLongValue(weekDayStats.getTotalMinutes())));
                }
                // Period bars are built the same way, one bar per PeriodStats entry in the order
                // given.
                Iterable<PeriodStats> periodStats = this.report.getPeriodStats();
                ArrayList<BarData> periodBars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(periodStats, 10));
                for (PeriodStats period : periodStats) {
                    periodBars.add(new BarData(period.getLabel(), period.getMinutes(), -14980278, AppHelpers.formatLongValue(period.getMinutes())));
                }
                // Unlike the current-week bars, the 30-day weekday stats are used without
                // filtering by today's index.
                Iterable<WeekDayStats> weekday30Stats = this.report.getWeekday30Stats();
                ArrayList<BarData> weekday30Bars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weekday30Stats, 10));
                for (WeekDayStats weekDayStats : weekday30Stats) {
                    weekday30Bars.add(new BarData(weekDayStats.getDayName(), weekDayStats.getTotalMinutes(), -14980278, AppHelpers.formatLongValue(weekDayStats.getTotalMinutes())));
                }
                // Highest value of the 30-day review trend, or 0 when the list is empty.
                Float maxReview = CollectionsKt.maxOrNull(reviewTrend30.getValues());
                float maxReviewValue = maxReview != null ? maxReview.floatValue() : 0.0f;
                int reviewDays = 0;
                for (Float value : reviewTrend30.getValues()) {
                    // Counts only positive days, since && stops before the increment otherwise. If
                    // the counter wraps past Int.MAX_VALUE it turns negative, which throws.
                    if (value.floatValue() > 0.0f && ++reviewDays < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
                // The cast truncates the maximum, e.g. 45.9 minutes is shown as 45.
                String reviewTrendSummary = "بیشترین روز مرور: " + AppHelpers.formatLongValue((long) maxReviewValue) + " • " + DigitFormatter.toPersianDigits(reviewDays) + " روز مرور";
                Iterable<DayMinutes> dailyReviewMinutes = this.report.getFlashcardStats().getLast7Days();
                ArrayList<BarData> reviewDayBars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dailyReviewMinutes, 10));
                for (DayMinutes dayMinutes : dailyReviewMinutes) {
                    // Each bar is labelled with its day number in Persian digits and uses a
                    // different integer constant from the study bars.
                    reviewDayBars.add(new BarData(DigitFormatter.toPersianDigits(String.valueOf(dayMinutes.day)), dayMinutes.minutes, -8635667, AppHelpers.formatLongValue(dayMinutes.minutes)));
                }
                // Same maximum and positive-day count as the review trend, applied to the daily
                // study trend.
                Float maxDaily = CollectionsKt.maxOrNull(dailyTrend30.getValues());
                float maxDailyValue = maxDaily != null ? maxDaily.floatValue() : 0.0f;
                int activeDays = 0;
                for (Float value : dailyTrend30.getValues()) {
                    if (value.floatValue() > 0.0f && ++activeDays < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
                // Truncated maximum and count of days above zero, e.g. values [0, 30.5, 12] give
                // 30 and 2 days.
                String dailyTrendSummary = "بیشترین روز: " + AppHelpers.formatLongValue((long) maxDailyValue) + " • " + DigitFormatter.toPersianDigits(activeDays) + " روز فعال";
                ArrayList<Float> subjectMinutes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subjectStats, 10));
                for (SubjectStats subject : subjectStats) {
                    subjectMinutes.add(Boxing.boxFloat(subject.getTotalMinutes()));
                }
                // Percentages are computed over every subject, while only the first twelve are
                // listed. Row i uses entry i because take keeps the original order.
                List<Integer> distributePercentages = AppHelpers.distributePercentages(subjectMinutes);
                Iterable<SubjectStats> topSubjects = CollectionsKt.take(subjectStats, 12);
                ArrayList<Pair<String, String>> subjectRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topSubjects, 10));
                int index = 0;
                for (SubjectStats subject : topSubjects) {
                    int nextIndex = index + 1;
                    // Guards the manual position counter against wrapping negative.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Each row shows the subject name with minutes, session count and its
                    // percentage, all in Persian digits.
                    subjectRows.add(TuplesKt.to(subject.getSubjectName(), AppHelpers.formatLongValue(subject.getTotalMinutes()) + " • " + DigitFormatter.toPersianDigits(subject.getSessionCount()) + " جلسه • " + DigitFormatter.toPersianDigits(distributePercentages.get(index).intValue()) + "٪"));
                    index = nextIndex;
                }
                // Four fixed routine totals come first, then at most eight routines, each shown as
                // recorded minutes out of planned minutes.
                List<Pair<String, String>> routineRows = CollectionsKt.createListBuilder();
                routineRows.add(TuplesKt.to("ثبت\u200cشدهٔ امروز", AppHelpers.formatLongValue(this.report.getRoutineStats().getTodayRecorded())));
                routineRows.add(TuplesKt.to("ثبت\u200cشدهٔ این هفته", AppHelpers.formatLongValue(this.report.getRoutineStats().getWeekRecorded())));
                routineRows.add(TuplesKt.to("ثبت\u200cشدهٔ این ماه", AppHelpers.formatLongValue(this.report.getRoutineStats().getMonthRecorded())));
                routineRows.add(TuplesKt.to("برنامهٔ این ماه", AppHelpers.formatLongValue(this.report.getRoutineStats().getMonthPlanned())));
                for (RoutinePlanStats routinePlanStats : CollectionsKt.take(this.report.getRoutineStats().getRoutines(), 8)) {
                    routineRows.add(TuplesKt.to(routinePlanStats.getTitle(), AppHelpers.formatLongValue(routinePlanStats.getRecordedMinutes()) + " از " + AppHelpers.formatLongValue(routinePlanStats.getPlannedMinutes())));
                }
                List<Pair<String, String>> routineList = CollectionsKt.build(routineRows);
                // The last six months of the trend, or all of them if there are fewer.
                List<MonthlyTrend> recentMonths = CollectionsKt.takeLast(this.report.getMonthlyTrend(), 6);
                ArrayList<Pair<String, String>> monthlyRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentMonths, 10));
                Iterator monthIterator = recentMonths.iterator();
                while (monthIterator.hasNext()) {
                    MonthlyTrend monthlyTrend = (MonthlyTrend) monthIterator.next();
                    // The whole label and value strings go through digit conversion, so the year,
                    // active days and session counts all show Persian digits.
                    monthlyRows.add(TuplesKt.to(DigitFormatter.toPersianDigits(monthlyTrend.getMonthName() + " " + monthlyTrend.getYear()),
                            DigitFormatter.toPersianDigits(AppHelpers.formatLongValue(monthlyTrend.getTotalMinutes()) + " (" + monthlyTrend.getActiveDays() + " روز فعال • " + monthlyTrend.getSessionCount() + " جلسه)")));
                }
                // Counts heatmap days with positive minutes, with the same overflow guard as the
                // trend counts.
                int heatmapActiveDays = 0;
                for (HeatmapDay heatmapDay : heatmap) {
                    if (heatmapDay.getTotalMinutes() > 0 && ++heatmapActiveDays < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
                // Passed as null when the heatmap has no active day, so no activity row is built.
                Pair<String, String> activityRow = heatmapActiveDays > 0
                        ? TuplesKt.to("فعالیت در ۶ ماه اخیر", DigitFormatter.toPersianDigits(heatmapActiveDays) + " روز فعال")
                        : null;
                PersianDate today = PersianDate.Companion.today();
                // Only heatmap days in today's year and month go into the month grid.
                ArrayList<HeatmapDay> monthDays = new ArrayList<>();
                for (HeatmapDay heatmapDay : heatmap) {
                    if (heatmapDay.year == today.year && heatmapDay.month == today.month) {
                        monthDays.add(heatmapDay);
                    }
                }
                // Weekday of the first day of the month, used to place each day in the week grid
                int firstWeekday = PersianDate.Companion.fromMillis(PersianDate.Companion.toMillis(today.year, today.month, 1)).dayOfWeek() % 7;
                ArrayList<HeatCell> heatCells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monthDays, 10));
                for (HeatmapDay heatmapDay : monthDays) {
                    int day = heatmapDay.day;
                    // The cell index offsets the day by the month's starting weekday. For example,
                    // firstWeekday 3 and day 10 give index 12, which is column 5 and row 1.
                    int cellIndex = firstWeekday + day - 1;
                    heatCells.add(new HeatCell(day, cellIndex % 7, cellIndex / 7, heatmapDay.intensity));
                }
                // Finds the largest week row among the cells, or null when the current month has
                // no heatmap days.
                Iterator<HeatCell> cellIterator = heatCells.iterator();
                Integer maxRow;
                if (!cellIterator.hasNext()) {
                    maxRow = null;
                } else {
                    maxRow = Boxing.boxInt(cellIterator.next().weekRow);
                    while (cellIterator.hasNext()) {
                        Integer row = Boxing.boxInt(cellIterator.next().weekRow);
                        if (maxRow.compareTo(row) < 0) {
                            maxRow = row;
                        }
                    }
                }
                // Row count is the largest row plus one, e.g. 4 gives 5 rows; with no cells it is
                // 0.
                int rowCount = (maxRow != null ? maxRow.intValue() : -1) + 1;
                String[] monthNames = PersianDate.monthNames;
                int monthIndex = today.month - 1;
                // A month outside 1..12 leaves the name empty, so the label is just a space and
                // the year.
                String monthLabel = String.valueOf(monthIndex >= 0 && monthIndex < 12 ? monthNames[monthIndex] : "") + " " + today.year;
                ArrayList<Pair<String, String>> extraRows = new ArrayList<>();
                long longestSessionMinutes = overview.getLongestSessionMinutes();
                long shortestSessionMinutes = overview.getShortestSessionMinutes();
                // Longest and shortest session row is added when either value is positive.
                if (longestSessionMinutes > 0 || shortestSessionMinutes > 0) {
                    extraRows.add(TuplesKt.to("طولانی\u200cترین / کوتاه\u200cترین جلسه", AppHelpers.formatLongValue(longestSessionMinutes) + " / " + AppHelpers.formatLongValue(shortestSessionMinutes)));
                }
                // Completed against incomplete sessions and long against short sessions are always
                // listed, even when all counts are zero.
                extraRows.add(TuplesKt.to("جلسات کامل / نیمه\u200cکاره", DigitFormatter.toPersianDigits(productivityStats.completedSessionCount) + " / " + DigitFormatter.toPersianDigits(productivityStats.incompleteSessionCount)));
                extraRows.add(TuplesKt.to("جلسهٔ بلند / کوتاه", DigitFormatter.toPersianDigits(productivityStats.deepStudyCount) + " / " + DigitFormatter.toPersianDigits(productivityStats.quickSessionCount)));
                extraRows.add(TuplesKt.to("نرخ تکمیل", AppHelpers.formatPercent(productivityStats.completionRate)));
                long busiestDayMinutes = overview.getBusiestDayMinutes();
                // Busiest day row only when that day has positive minutes; its label also gets
                // Persian digits.
                if (busiestDayMinutes > 0) {
                    extraRows.add(TuplesKt.to("پرکارترین روز (" + DigitFormatter.toPersianDigits(overview.getBusiestDayLabel()) + ")", AppHelpers.formatLongValue(busiestDayMinutes)));
                }
                WeeklyComparison weeklyComparison = this.report.getWeeklyComparison();
                // Weekly and monthly comparisons are optional; a null comparison adds no row.
                if (weeklyComparison != null) {
                    String thisWeekText = AppHelpers.formatLongValue(weeklyComparison.thisWeekMinutes);
                    long thisWeekMinutes = weeklyComparison.thisWeekMinutes;
                    long lastWeekMinutes = weeklyComparison.lastWeekMinutes;
                    // The bracketed part comes from formatWeightDelta, given the change percent,
                    // the number of compared days and both week totals.
                    extraRows.add(TuplesKt.to("مقایسه هفتگی", thisWeekText + " (" + AppHelpers.formatWeightDelta(weeklyComparison.changePercent, weeklyComparison.comparedDays, thisWeekMinutes, lastWeekMinutes) + ")"));
                }
                MonthlyComparison monthlyComparison = this.report.getMonthlyComparison();
                if (monthlyComparison != null) {
                    String thisMonthText = AppHelpers.formatLongValue(monthlyComparison.thisMonthMinutes);
                    long thisMonthMinutes = monthlyComparison.thisMonthMinutes;
                    long lastMonthMinutes = monthlyComparison.lastMonthMinutes;
                    extraRows.add(TuplesKt.to("مقایسه ماهانه", thisMonthText + " (" + AppHelpers.formatWeightDelta(monthlyComparison.changePercent, monthlyComparison.comparedDays, thisMonthMinutes, lastMonthMinutes) + ")"));
                }
                // A best review day of zero or less is treated as absent, and no row is added.
                Number busiestReview = Boxing.boxLong(this.report.getFlashcardStats().getBestDayMinutes());
                if (busiestReview.longValue() <= 0) {
                    busiestReview = null;
                }
                if (busiestReview != null) {
                    extraRows.add(TuplesKt.to("پرکارترین روز مرور", AppHelpers.formatLongValue(busiestReview.longValue()) + " (" + DigitFormatter.toPersianDigits(this.report.getFlashcardStats().getBestDayLabel()) + ")"));
                }
                // Scans hours for the most minutes. The comparison is strict, so the first hour
                // among equal maxima is kept; an empty list gives null.
                Iterator<HourDistribution> hourIterator = this.report.getHourDistribution().iterator();
                HourDistribution bestHour;
                if (!hourIterator.hasNext()) {
                    bestHour = null;
                } else {
                    bestHour = hourIterator.next();
                    if (hourIterator.hasNext()) {
                        long bestMinutes = bestHour.totalMinutes;
                        do {
                            HourDistribution candidate = hourIterator.next();
                            long candidateMinutes = candidate.totalMinutes;
                            if (bestMinutes < candidateMinutes) {
                                bestHour = candidate;
                                bestMinutes = candidateMinutes;
                            }
                        } while (hourIterator.hasNext());
                    }
                }
                if (bestHour != null) {
                    // An hour whose best total is not positive is discarded, so no row appears
                    // when all hours are zero.
                    if (bestHour.totalMinutes <= 0) {
                        bestHour = null;
                    }
                    if (bestHour != null) {
                        int hour = bestHour.hour;
                        // The range label is hour to hour+1 without wrapping, e.g. hour 23 yields
                        // "23 to 24".
                        extraRows.add(TuplesKt.to("بهترین ساعت مطالعه", DigitFormatter.toPersianDigits("ساعت " + hour + " تا " + (hour + 1) + " (" + AppHelpers.formatLongValue(bestHour.totalMinutes) + ")")));
                    }
                }
                extraRows.add(TuplesKt.to("رکورد روزهای متوالی", DigitFormatter.toPersianDigits(overview.getLongestStreak()) + " روز"));
                extraRows.add(TuplesKt.to("روزهای فعال (این هفته / این ماه)", DigitFormatter.toPersianDigits(overview.getActiveDaysThisWeek()) + " / " + DigitFormatter.toPersianDigits(activeDaysThisMonth)));
                // Adds today's study minutes and today's recorded routine minutes into one total.
                extraRows.add(TuplesKt.to("مجموع ثبت امروز (مطالعه + روتین)", AppHelpers.formatLongValue(this.report.getRoutineStats().getStudyTodayMinutes() + this.report.getRoutineStats().getTodayRecorded())));
                // Flashcard detail rows appear only when there is at least one review session or
                // reviewed card.
                if (this.report.getFlashcardStats().getSessionCount() > 0 || this.report.getFlashcardStats().getTotalCardsReviewed() > 0) {
                    // Today, week and month review minutes are each passed through formatDuration
                    // and joined with " / ". There is no prefix or suffix, and the limit of -1
                    // means no truncation.
                    extraRows.add(TuplesKt.to("مرور (امروز / هفته / ماه)", CollectionsKt.joinToString(CollectionsKt.listOf(new Long[]{Boxing.boxLong(this.report.getFlashcardStats().getTodayMinutes()), Boxing.boxLong(this.report.getFlashcardStats().getWeekMinutes()), Boxing.boxLong(this.report.getFlashcardStats().getMonthMinutes())}), " / ", "", "", -1, "...", (Function1<Long, CharSequence>) AppHelpers::formatDuration)));
                    extraRows.add(TuplesKt.to("جلسات مرور", DigitFormatter.toPersianDigits(String.valueOf(this.report.getFlashcardStats().getSessionCount()))));
                    extraRows.add(TuplesKt.to("میانگین زمان هر جلسه", AppHelpers.formatLongValue(this.report.getFlashcardStats().getAverageSessionMinutes())));
                    extraRows.add(TuplesKt.to("میانگین کارت هر جلسه", DigitFormatter.toPersianDigits(this.report.getFlashcardStats().getAverageCardsPerSession() + " کارت")));
                    extraRows.add(TuplesKt.to("کارت\u200cهای مرور شده", DigitFormatter.toPersianDigits(String.valueOf(this.report.getFlashcardStats().getTotalCardsReviewed()))));
                    extraRows.add(TuplesKt.to("روزهای مرور این ماه", DigitFormatter.toPersianDigits(this.report.getFlashcardStats().getActiveDaysThisMonth()) + " روز"));
                }
                // The title ends with today's long-form date, and the whole string goes through
                // digit conversion.
                String title = DigitFormatter.toPersianDigits("دفتر برنامه\u200cریزی هوشمند — " + PersianDate.Companion.today().formatLong());
                // Arguments are positional and must follow generateReportPdf's parameter order,
                // e.g. each trend's labels before its values and its summary.
                return AppUtils.generateReportPdf(context, fileName, title, overviewList, weekDayBars, extraRows, routineList, activityRow, subjectRows, periodBars, dailyTrend30.getLabels(), dailyTrend30.getValues(), dailyTrendSummary, distributePercentages, monthlyRows, monthLabel, heatCells, rowCount, weekday30Bars, reviewTrend30.getLabels(), reviewTrend30.getValues(), reviewTrendSummary, reviewDayBars);
            } catch (Exception e) {
                // Any exception while building rows, or inside generateReportPdf, makes this run
                // return null.
                return null;
            }
        } catch (Exception e) {
            // Catches failures while reading the snapshot parts before the inner block, also
            // returning null.
            return null;
        }
    }
}
