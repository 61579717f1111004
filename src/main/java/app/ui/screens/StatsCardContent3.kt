package app.ui.screens

import app.study.model.FlashcardReviewStats
import app.stats.ui.StatsWidgets
import app.theme.AppColors
import app.ui.DayStripCell
import app.ui.charts.Charts
import app.ui.compose.Composer
import app.ui.core.Modifier
import app.ui.icons.AppIcons
import app.ui.layout.CardScope
import app.ui.layout.Spacers
import app.ui.support.DigitFormatter
import app.ui.vectors.VectorIcons

/** Body of a review stats card: mode 0 shows the last seven days, other modes the review details. */
class StatsCardContent3(
    @JvmField val stats: FlashcardReviewStats,
    @JvmField val mode: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = a as CardScope
                val composer = b as Composer
                val changed = (c as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer allows
                // skipping. In that case the header, spacer and heatmap are all reused.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    StatsWidgets.SectionHeader(
                        "هفت روز اخیر مرور",
                        AppIcons.weekIcon(),
                        AppColors.review,
                        composer,
                        6,
                    )
                    Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.g(Modifier, 10f))
                    // One cell per dayMinutes entry, in the same order, labelled with the day's
                    // toString.
                    val days = java.util.ArrayList<DayStripCell>()
                    for (item in stats.dayMinutes) {
                        val day = item.day.toString()
                        val minutes = item.minutes
                        days.add(DayStripCell(minutes, day))
                    }
                    // Cell order comes straight from stats.dayMinutes. It must match the caption,
                    // which puts today at the right and six days back at the left.
                    Charts.Heatmap(
                        days,
                        null,
                        AppColors.review,
                        "از راست: امروز تا شش روز قبل",
                        composer,
                        3072,
                    )
                }
                return Unit
            }
            else -> {
                val scope = a as CardScope
                val composer = b as Composer
                val changed = (c as Number).toInt()
                // Same skip rule as mode 0: the detail rows are recomposed only when the flags
                // show a change or skipping is not allowed.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    StatsWidgets.SectionHeader(
                        "جزئیات مرور",
                        VectorIcons.detailsIcon(),
                        AppColors.review,
                        composer,
                        6,
                    )
                    Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.g(Modifier, 10f))
                    val d = stats
                    StatsWidgets.StatRow(
                        "جلسات مرور",
                        "${DigitFormatter.formatNumber(d.sessionCount)} جلسه",
                        null,
                        composer,
                        6,
                        4,
                    )
                    StatsWidgets.StatRow(
                        "میانگین زمان هر جلسه",
                        StatsWidgets.formatDuration(d.averageSessionMinutes),
                        null,
                        composer,
                        6,
                        4,
                    )
                    StatsWidgets.StatRow(
                        "میانگین کارت هر جلسه",
                        "${DigitFormatter.formatNumber(d.averageCardsPerSession)} کارت",
                        null,
                        composer,
                        6,
                        4,
                    )
                    // This count goes through toString and localizeDigits, not formatNumber, and
                    // has no unit suffix.
                    StatsWidgets.StatRow(
                        "کارت\u200cهای مرور شده",
                        DigitFormatter.localizeDigits(d.totalCardsReviewed.toString()),
                        null,
                        composer,
                        6,
                        4,
                    )
                    StatsWidgets.StatRow(
                        "روزهای مرور این ماه",
                        "${DigitFormatter.formatNumber(d.activeDaysThisMonth)} روز",
                        null,
                        composer,
                        6,
                        4,
                    )
                    val best = d.bestDayMinutes
                    // The best day row, with its label, appears only when bestDayMinutes is
                    // positive. At zero the row is left out.
                    if (best > 0L) {
                        StatsWidgets.StatRow(
                            "پرکارترین روز مرور (${DigitFormatter.localizeDigits(d.bestDayLabel)})",
                            StatsWidgets.formatDuration(best),
                            null,
                            composer,
                            0,
                            4,
                        )
                    }
                }
                return Unit
            }
        }
    }
}
