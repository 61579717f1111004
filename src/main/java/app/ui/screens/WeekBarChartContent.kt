/*
 * Draws a bar chart with one column per entry of values, plus index labels under every third
 * column. Each column stacks a short baseline track and a highlighted bar whose height is value /
 * maxValue times scale.value, clamped to the column. Because scale is read as a State during
 * composition, a change to it redraws all bars together.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.support.DigitFormatter

class WeekBarChartContent(
    values: ArrayList<*>,
    @JvmField val maxValue: Float,
    @JvmField val scale: State<Float>,
    val barColor: Color,
    val highlightColor: Color,
) : @Composable () -> Unit {
    @JvmField
    val values: List<*> = values

    @Composable
    override fun invoke() {
        Column {
            // Row holding one bar per value
            val spacing = 2.dp
            // This uses the same 2dp spacing as the label row, so bar cells and label cells of
            // equal weight stay aligned.
            Row(
                Modifier.fillMaxWidth().height(110.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Bottom
            ) {
                for (number in values) {
                    val floatValue = (number as Number).toFloat()
                    // Clamping keeps values above maxValue at full height and negative values at
                    // zero. For example, 30 against a max of 60 gives 0.5, which is 55 dp of the
                    // 110 dp row at scale 1.
                    val fraction = (floatValue / maxValue).coerceIn(0.0f, 1.0f)
                    val barHeight = scale.value * fraction
                    // Non-zero values always get a minimal visible height
                    val shownHeight = if (floatValue > 0.0f) {
                        // For example, 1 against 100 at scale 1 gives 0.01, which is raised to
                        // 0.035, about 3.9 dp. The zero branch also covers negative values.
                        maxOf(barHeight, scale.value * 0.035f)
                    } else {
                        0.0f
                    }
                    Box(Modifier.weight(1.0f, true).fillMaxHeight(1.0f), contentAlignment = Alignment.BottomCenter) {
                        // The track has a fixed height fraction that does not follow scale. It is
                        // drawn first, so a highlighted bar drawn after it covers it from the
                        // bottom.
                        Box(Modifier.fillMaxWidth(1.0f).fillMaxHeight(0.035f).background(barColor, RoundedCornerShape(spacing)))
                        if (shownHeight > 0.0f) {
                            Box(Modifier.fillMaxWidth(1.0f).fillMaxHeight(shownHeight).background(highlightColor, RoundedCornerShape(spacing)))
                        }
                    }
                }
            }

            // Row of labels under the bars
            Spacer(Modifier.height(4.dp))
            // This row iterates the same list with the same weights and spacing, so each label
            // sits under its bar.
            Row(Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                values.forEachIndexed { index, _ ->
                    Box(Modifier.weight(1.0f, true), contentAlignment = Alignment.Center) {
                        // Only every third index gets a label
                        if (index % 3 == 0) {
                            // Indices count from zero, so ten entries get labels at 0, 3, 6 and 9.
                            Text(
                                DigitFormatter.toPersianDigits(index.toString()),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 10.sp,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
        }
    }
}
