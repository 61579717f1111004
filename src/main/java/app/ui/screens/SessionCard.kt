/*
 * Draws one task card row. The row has a colored leading stripe, a date badge with the day and
 * month name, the task title with an icon line and an optional start time, and a trailing status
 * pill. Colors are chosen by checking isDone first, then isHighlighted, then falling back to theme
 * defaults, so a finished task always looks finished. The caller passes daysLeft already computed,
 * and it only decides the status wording. Shown numbers go through toPersianDigits after being
 * turned into strings.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.study.model.AcademicTask
import app.session.PersianDate
import app.ui.icons.ClockIcon
import app.ui.support.toPersianDigits

/**
 * Every value is supplied by the caller. plan gives the badge date, and title and subtitle fill
 * the icon line, not the main heading, which comes from item.title.
 */
class SessionCard(
    private val item: AcademicTask,
    private val isHighlighted: Boolean,
    private val accentColor: Color,
    private val theme: ColorScheme,
    private val plan: PersianDate,
    private val icon: ImageVector,
    private val title: String,
    private val subtitle: String?,
    private val daysLeft: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, so the stripe's
        // fillMaxHeight matches the content instead of stretching.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Order matters here. A task that is both done and highlighted gets Color.Gray,
            // because isDone is checked first.
            val bgColor = when {
                item.isDone -> Color.Gray
                isHighlighted -> accentColor.copy(alpha = 0.85f)
                else -> theme.primary.copy(alpha = 0.35f)
            }
            // Colored stripe along the leading edge
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(bgColor, RoundedCornerShape(topStart = 20.dp, bottomStart = 20.dp))
            )

            // weight(1f) gives this inner row all the width left after the 4 dp stripe.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Date badge
                Column(
                    modifier = Modifier
                        .width(58.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(theme.surfaceVariant.copy(alpha = 0.5f), RectangleShape)
                        .padding(vertical = 7.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The day is interpolated into a string first because toPersianDigits is
                    // called on a string. Done tasks dim the day.
                    Text(
                        "${plan.day}".toPersianDigits(),
                        color = if (item.isDone) theme.onSurfaceVariant else theme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        plan.monthName(),
                        color = theme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Spacer(Modifier.width(14.dp))

                // weight(1f) gives the text column the space between the fixed 58 dp badge and the
                // status pill, so long text narrows rather than pushing the pill out.
                Column(modifier = Modifier.weight(1f)) {
                    // One line with an ellipsis keeps the card height stable when a title is long.
                    Text(
                        item.title,
                        color = if (item.isDone) theme.onSurfaceVariant else theme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            icon,
                            null,
                            modifier = Modifier.size(14.dp),
                            tint = theme.onSurfaceVariant
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            title,
                            color = theme.onSurfaceVariant,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelSmall
                        )
                        // A null or blank subtitle shows nothing, not even the separator dot.
                        if (subtitle != null && subtitle.isNotBlank()) {
                            // weight(1f, fill = false) caps the subtitle at the remaining row
                            // width so it ellipsizes, yet keeps it no wider than needed when
                            // short.
                            Text(
                                " • $subtitle",
                                modifier = Modifier.weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    // The start time line appears only when examTimeMinutes is non-null and the
                    // task is not done.
                    item.examTimeMinutes?.let { minutes ->
                        if (!item.isDone) {
                            // Total minutes are split into hours and minutes. For example, 545
                            // gives h 9 and m 5, formatted as 09:05 before digit conversion.
                            // Values of 1440 or more do not wrap, so 1500 shows 25:00.
                            val h = (minutes / 60)
                            val m = minutes % 60
                            Spacer(Modifier.height(4.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    ClockIcon,
                                    null,
                                    modifier = Modifier.size(14.dp),
                                    tint = theme.onSurfaceVariant
                                )
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    "ساعت شروع: ${"%02d:%02d".format(h, m).toPersianDigits()}",
                                    color = theme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                }

                // Status badge
                Column(horizontalAlignment = Alignment.End) {
                    // Cases are checked in order: done, then exactly 0 (today) and 1 (tomorrow),
                    // then negative counts shown as days late after negation. For example, -3
                    // shows 3 days late and 5 shows 5 days remaining.
                    val statusText = when {
                        item.isDone -> "انجام شد"
                        daysLeft == 0 -> "امروز"
                        daysLeft == 1 -> "فردا"
                        daysLeft < 0 -> "${-daysLeft} روز تأخیر".toPersianDigits()
                        else -> "$daysLeft روز مانده".toPersianDigits()
                    }
                    // The pill background uses the same order as the stripe: done first, then
                    // highlighted, then surfaceVariant.
                    Surface(
                        modifier = Modifier.padding(bottom = 4.dp),
                        shape = CircleShape,
                        color = when {
                            item.isDone -> theme.primary.copy(alpha = 0.1f)
                            isHighlighted -> accentColor
                            else -> theme.surfaceVariant
                        }
                    ) {
                        // White text is used only on a highlighted, not-done pill, whose
                        // background is the solid accent color. Every other pill uses
                        // onSurfaceVariant.
                        Text(
                            statusText,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            color = if (isHighlighted && !item.isDone) Color.White else theme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
