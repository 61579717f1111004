/*
 * Three composable card bodies, each drawn inside a caller's Column. StatsCardContent2 edits text
 * held in a caller-owned MutableState, so each edit is written straight back to the caller's state
 * and recomposes the field. PremiumCardContent shows a fixed header and, only when a date is
 * supplied, adds a dated section that can also show a renewal countdown. SubjectStatsCardContent
 * turns one SubjectStats entry into a header row followed by four StatsUi.StatRow lines.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.stats.ui.StatsUi
import app.study.model.SubjectStats
import app.ui.icons.PremiumIcon
import app.ui.support.DigitFormatter
import kotlin.math.roundToLong

/**
 * The field's text lives in subjectMenuExpanded: the field reads .value, and onValueChange writes
 * every edit back, so the caller owns the text and sees each keystroke. selectedExamKey and
 * showAddExam are only passed on to MinutesSupportingText.
 */
@Composable
fun ColumnScope.StatsCardContent2(
    subjectMenuExpanded: MutableState<String>,
    selectedExamKey: Int?,
    showAddExam: Int
) {
    Column(modifier = Modifier.padding(12.dp)) {
        Text(
            "\u0633\u0627\u0639\u062a \u0647\u062f\u0641 (\u062f\u0642\u06cc\u0642\u0647)",
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        // KeyboardType.Number only chooses the soft keyboard layout and does not filter input, so
        // pasted letters still reach subjectMenuExpanded unchanged.
        OutlinedTextField(
            value = subjectMenuExpanded.value,
            onValueChange = { subjectMenuExpanded.value = it },
            modifier = Modifier.fillMaxWidth(),
            supportingText = { MinutesSupportingText(selectedExamKey, showAddExam) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
    }
}

/**
 * Each date is a preformatted string handed to LabeledValueRow. Either date may be null on its
 * own, and a null date drops only its own row.
 */
@Composable
fun ColumnScope.PremiumCardContent(startDate: String?, expiryDate: String?, daysUntilRenewal: Int) {
    Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            PremiumIcon,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            "\u0634\u0645\u0627 \u067e\u0631\u06cc\u0645\u06cc\u0648\u0645 \u0647\u0633\u062a\u06cc\u062f!",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "\u0647\u0645\u0647\u200c\u06cc \u0641\u06cc\u0686\u0631\u0647\u0627\u06cc \u0648\u06cc\u0698\u0647 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // The divider, the date rows and the renewal line appear only if at least one date is
        // non-null. With both dates null, the card ends after the description text, even when
        // daysUntilRenewal is positive.
        if (startDate != null || expiryDate != null) {
            Spacer(modifier = Modifier.height(20.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            Spacer(modifier = Modifier.height(16.dp))
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                if (startDate != null) {
                    LabeledValueRow("\u062a\u0627\u0631\u06cc\u062e \u0634\u0631\u0648\u0639", startDate)
                }
                if (expiryDate != null) {
                    LabeledValueRow("\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u0642\u0636\u0627", expiryDate)
                }
            }
            // Only a positive count is shown: daysUntilRenewal = 5 renders the line, while 0 or a
            // negative value renders nothing. The number is put into the string first, and the
            // whole text is then passed to DigitFormatter.toPersianDigits.
            if (daysUntilRenewal > 0) {
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    DigitFormatter.toPersianDigits(
                        "$daysUntilRenewal \u0631\u0648\u0632 \u062a\u0627 \u062a\u0645\u062f\u06cc\u062f \u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647"
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * index must be a valid position in shares; otherwise shares[index] throws
 * IndexOutOfBoundsException during composition. The ColumnScope receiver means this can only be
 * called from inside a Column.
 */
@Composable
fun ColumnScope.SubjectStatsCardContent(subject: SubjectStats, shares: List<Int>, index: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // copy(alpha = 0.18f) replaces whatever alpha subject.color carried, so the tile is always
        // a faint tint of the subject color.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(subject.color).copy(alpha = 0.18f)),
            contentAlignment = Alignment.Center
        ) {
            Text(subject.iconText, fontSize = 17.sp)
        }
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            subject.name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    // StatsUi.formatDuration formats the raw millisecond total, while the rows below format their
    // numbers here.
    StatsUi.StatRow("\u0645\u062c\u0645\u0648\u0639", StatsUi.formatDuration(subject.totalMillis))
    StatsUi.StatRow(
        "\u062a\u0639\u062f\u0627\u062f \u062c\u0644\u0633\u0627\u062a",
        DigitFormatter.toPersianDigits(subject.sessionCount) + " \u062c\u0644\u0633\u0647"
    )
    // roundToLong rounds to the nearest whole number, with halves going up, so an average of 12.5
    // shows as 13 and 12.4 as 12. A NaN average would throw IllegalArgumentException.
    StatsUi.StatRow(
        "\u0645\u06cc\u0627\u0646\u06af\u06cc\u0646 \u0647\u0631 \u062c\u0644\u0633\u0647",
        DigitFormatter.toPersianDigits(subject.averageMinutes.roundToLong()) + " \u062f\u0642\u06cc\u0642\u0647"
    )
    // The share value from shares is shown as is, followed by a fixed suffix character; no
    // rounding or range check happens here.
    StatsUi.StatRow(
        "\u0633\u0647\u0645 \u0627\u0632 \u06a9\u0644",
        DigitFormatter.toPersianDigits(shares[index]) + "\u066a"
    )
}
