/*
 * Renders the body of a weekly plan card as a composable block that runs inside a ColumnScope. A
 * clickable header shows a title row with an arrow and, when any minutes are planned, two stat
 * tiles for the week total and the planned day count. Tapping the header flips the caller's
 * expanded state. The caller also owns the arrow's rotation state, so the card recomposes when
 * either changes, and the subject list below the header is shown only while expanded.
 */
package app.ui.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ColumnScope
import app.ui.support.DigitFormatter

/**
 * Only isExpandedState is written here. It and progressState are State objects, so reading them in
 * invoke makes the card recompose when their owner changes them. The plain values take effect only
 * when a new instance is supplied.
 */
class PlanCardContent(
    private val interactionSource: MutableInteractionSource,
    private val isExpandedState: MutableState<Boolean>,
    private val totalMinutes: Int,
    private val weeklySubjects: List<String>,
    private val subjectMinutes: Map<String, Int>,
    private val subjectLabels: Map<String, String>,
    private val progressState: State<Float>,
    private val days: Int
) : @Composable
(ColumnScope) -> kotlin.Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Read once so the header's click label and the subject-list branch agree within one
        // composition. The click handler reads the state fresh instead, so each tap toggles from
        // the current value rather than from this snapshot.
        val isExpanded = isExpandedState.value

        // animateContentSize comes before padding, so the animated bounds include the 20 dp inset
        // and the card resizes smoothly when the subject list is added or removed; the header
        // below uses indication = null, so taps draw no ripple.
        Column(
            modifier = Modifier.fillMaxWidth().animateContentSize().padding(20.dp)
        ) {
            // Header area toggles the weekly details
            Column(
                modifier = Modifier.fillMaxWidth().clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClickLabel = if (isExpanded) "بستن جزئیات برنامه هفتگی" else "باز کردن جزئیات برنامه هفتگی",
                    onClick = { isExpandedState.value = !isExpandedState.value }
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed 40 dp rounded badge with a faint primary tint; clip precedes
                    // background so the tint follows the rounded corners.
                    Box(
                        modifier = Modifier.size(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "\uD83D\uDDD3",
                            fontSize = 19.sp
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    // Kept to one line with an ellipsis, so a long title is cut short instead of
                    // pushing the chip and arrow out of the row.
                    Text(
                        text = "برنامه هفتگی",
                        fontWeight = FontWeight.ExtraBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp)
                    )
                    // The weighted spacer takes all remaining width, pushing the chip and arrow to
                    // the far end of the row.
                    Spacer(Modifier.weight(1f))
                    // Static range chip; it is clipped, then given its background, then padded, so
                    // the tint covers the padding area as well as the text.
                    Text(
                        text = "شنبه تا جمعه",
                        modifier = Modifier.clip(RoundedCornerShape(6.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
                    )
                    Spacer(Modifier.width(8.dp))
                    Box(
                        modifier = Modifier.size(32.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Rotated by progressState's value in degrees, so whoever drives that
                        // state sets the arrow angle, for example 0 leaves it pointing down and
                        // 180 points it up; contentDescription is null because the header's click
                        // label already describes the action.
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp).rotate(progressState.value),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                // With totalMinutes 0 or negative, both tiles are hidden, including the day count,
                // even when days is positive.
                if (totalMinutes > 0) {
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Both tiles take weight 1f, so they split the width left after the 10 dp
                        // gap equally.
                        Box(modifier = Modifier.weight(1f)) {
                            StatRow("\uD83D\uDCCA", "مجموع هفته", formatMinutesShort(totalMinutes))
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            // The count and its unit are joined into one string before
                            // localizeDigits, so with days = 5 the whole text "5 روز" is passed to
                            // the formatter, not just the number.
                            StatRow("\uD83C\uDFAF", "روزهای برنامه\u200cدار", DigitFormatter.localizeDigits("$days روز"))
                        }
                    }
                }
            }
            // Placed outside the clickable header, so taps on the subject list do not toggle the
            // card; it is given the total minutes along with the subject data.
            if (isExpanded) {
                WeeklySubjectList(totalMinutes, weeklySubjects, subjectMinutes, subjectLabels)
            }
        }
    }
}
