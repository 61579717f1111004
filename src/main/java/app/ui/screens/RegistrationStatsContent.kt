/*
 * Renders one of two statistics card bodies from RoutineStats, chosen by variant. Variant 0 shows
 * a monthly tile with planned and recorded minutes. When overLimitDays is positive it adds a
 * tinted surface that carries the count. Every other variant shows today's study minutes, today's
 * recorded routine minutes, their sum and a closing caption. Minute values always pass through
 * AppHelpers.formatMinutes before they are shown.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.DonutLarge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.study.model.RoutineStats
import app.stats.ui.AppHelpers
import app.theme.MetricFormatter
import app.theme.TimeSpanFormatter
import app.ui.support.DigitFormatter

/**
 * variant is fixed at construction and picks the same layout on every invoke, while stats is read
 * fresh each time.
 */
class RegistrationStatsContent(
    val stats: RoutineStats,
    val variant: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Only 0 selects the monthly layout; any other value, negative or large, falls through to
        // the daily layout.
        when (variant) {
            0 -> {
                AppHelpers.StatsTile(
                    "\u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u062a\u062d\u0642\u0642 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                    Icons.Filled.Alarm,
                    TimeSpanFormatter.iconTint()
                )
                // A 10 dp gap separates the tile header from the rows, the same gap the daily
                // branch uses.
                Spacer(Modifier.height(10.dp))
                AppHelpers.StatRow(
                    "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc\u200c\u0634\u062f\u0647 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                    AppHelpers.formatMinutes(stats.monthPlanned)
                )
                AppHelpers.StatRow(
                    "\u062b\u0628\u062a\u200c\u0634\u062f\u0647 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                    AppHelpers.formatMinutes(stats.monthRecorded)
                )
                // The extra card appears only when at least one over-limit day exists. Its
                // background is a scheme color at 0.4 alpha.
                if (stats.overLimitDays > 0) {
                    Spacer(Modifier.height(6.dp))
                    Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.4f)) {
                        // The count goes through DigitFormatter.toPersianDigits and is prepended
                        // to a fixed sentence, so overLimitDays = 3 gives the converted 3 followed
                        // by a space and the sentence.
                        Text(
                            DigitFormatter.toPersianDigits(stats.overLimitDays) + " روز این ماه مطالعه و برنامه با هم از ۲۴ ساعت گذشته است.",
                            Modifier.padding(10.dp),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            else -> {
                AppHelpers.StatsTile(
                    "\u062b\u0628\u062a \u0627\u0645\u0631\u0648\u0632 \u0628\u0647 \u062a\u0641\u06a9\u06cc\u06a9",
                    Icons.Filled.DonutLarge,
                    MetricFormatter.statsIconTint
                )
                Spacer(Modifier.height(10.dp))
                AppHelpers.StatRow(
                    "\u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u062b\u0628\u062a\u200c\u0634\u062f\u0647\u0654 \u0627\u0645\u0631\u0648\u0632",
                    AppHelpers.formatMinutes(stats.studyTodayMinutes)
                )
                // todayRecorded is read once into a local because it feeds both its own row and
                // the total below.
                val todayRecorded = stats.todayRecorded
                AppHelpers.StatRow(
                    "\u0631\u0648\u062a\u06cc\u0646 \u062b\u0628\u062a\u200c\u0634\u062f\u0647\u0654 \u0627\u0645\u0631\u0648\u0632",
                    AppHelpers.formatMinutes(todayRecorded)
                )
                // The total is a plain sum with no clamping: 45 study minutes plus 30 recorded
                // routine minutes shows formatMinutes(75).
                AppHelpers.StatRow(
                    "\u0645\u062c\u0645\u0648\u0639 \u062b\u0628\u062a\u200c\u0634\u062f\u0647\u0654 \u0627\u0645\u0631\u0648\u0632",
                    AppHelpers.formatMinutes(stats.studyTodayMinutes + todayRecorded)
                )
                Spacer(Modifier.height(4.dp))
                // The caption uses onSurfaceVariant and labelSmall, the same small style as the
                // monthly over-limit text.
                Text(
                    "\u0641\u0642\u0637 \u0632\u0645\u0627\u0646\u200c\u0647\u0627\u06cc \u062b\u0628\u062a\u200c\u0634\u062f\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u0646\u062f\u061b \u0633\u0627\u0639\u062a\u200c\u0647\u0627\u06cc \u0628\u062f\u0648\u0646 \u062b\u0628\u062a \u062f\u0631 \u0645\u062d\u0627\u0633\u0628\u0647 \u0646\u0645\u06cc\u200c\u0622\u06cc\u0646\u062f.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
