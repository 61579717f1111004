/*
 * Renders one of three small Compose fragments picked by an integer mode, using the single [day]
 * number either as a drawable resource id or as a count formatted by formatNumber. The class holds
 * no state of its own; invoking an instance inside a composition emits the fragment.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.support.DigitFormatter.formatNumber

/**
 * Small content slot chosen by [isCurrentMonth]:
 * 0 draws the drawable [day] as a 24dp icon, 1 a trophy badge with a record of
 * [day] days, anything else a note about [day] fixed routines.
 */
class DayLabelContent(
    val day: Int,
    val isCurrentMonth: Int,
) {
    @Composable
    operator fun invoke() {
        // Only 0 and 1 are matched exactly, so any other mode value, negative or large, falls
        // through to the routine-count text.
        when (isCurrentMonth) {
            0 -> {
                // Here [day] goes straight to painterResource, so it must be a valid drawable id;
                // contentDescription is null, so accessibility services skip the icon.
                Image(
                    painter = painterResource(day),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }

            1 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "🏆",
                        fontSize = 12.sp,
                    )
                    // The 4dp gap separates the emoji from the label; with day 30 the row shows
                    // the emoji, then the record text built around formatNumber(30).
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = "رکورد " + formatNumber(day) + " روز",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }

            else -> {
                // The text joins two literals with the formatted count and sets no style, so it
                // takes the surrounding text style.
                Text(
                    text = formatNumber(day) + " روتینِ ثابت انتخاب کرده‌ای؛ " +
                            "برای هرکدام برنامهٔ یک سالِ آینده ساخته می‌شود.",
                )
            }
        }
    }
}
