/*
 * Acts as a draw lambda or a list-building lambda chosen by kind, casting the untyped receiver and
 * entries to what that kind needs. Kind 0 draws each chart segment as a stroked arc whose sweep
 * matches its share of the summed values. Any other kind adds a header item, then for each section
 * a header row and its items, then a footer.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.screens.FaqListParts
import app.ui.screens.FaqSection
import app.ui.screens.FaqSectionHeader
import app.ui.screens.HelpFaqItem

/** Kind 0 draws the ring chart of the segments; kind 1 fills the FAQ list with its sections. */
@Suppress("UNCHECKED_CAST")
class ReportContentBuilder(
    private val kind: Int,
    private val entries: List<*>,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val drawScope = receiver as DrawScope
                // The stroke is one sixth of the shorter side, and the radius is pulled in by half
                // a stroke so the ring's outer edge touches that side. On 300 by 200 the stroke is
                // about 33.3, the radius about 83.3 and the outer edge 100.
                val strokeWidth = drawScope.size.minDimension / 6.0f
                val radius = (drawScope.size.minDimension - strokeWidth) / 2.0f
                val center = Offset(drawScope.size.width / 2.0f, drawScope.size.height / 2.0f)
                val segments = entries as List<ChartSegment>
                var total = 0.0
                for (segment in segments) {
                    total += segment.value.toDouble()
                }
                // Avoid dividing by zero when all segments are empty
                val divisor = if (total < 1.0) 1.0 else total
                // At -90 degrees the first arc starts at the top. Each later arc starts where the
                // previous one ended and runs clockwise, so values 1 and 3 give sweeps of 90 and
                // 270.
                var startAngle = -90.0f
                for (segment in segments) {
                    val sweepAngle = (segment.value.toDouble() / divisor * 360.0).toFloat()
                    val topLeft = Offset(center.x - radius, center.y - radius)
                    val diameter = 2 * radius
                    drawScope.drawArc(
                        color = segment.color,
                        startAngle = startAngle,
                        sweepAngle = sweepAngle,
                        useCenter = false,
                        topLeft = topLeft,
                        size = Size(diameter, diameter),
                        style = Stroke(width = strokeWidth, cap = StrokeCap.Butt),
                    )
                    startAngle += sweepAngle
                }
            }

            else -> {
                val scope = receiver as LazyListScope
                scope.item(content = FaqListParts.header)
                for (section in entries as List<FaqSection>) {
                    // Keys must be unique within a lazy list, so two sections with the same title
                    // would give clashing header keys.
                    scope.item(key = "header_" + section.title) {
                        FaqSectionHeader(section)
                    }
                    scope.items(section.items, key = FaqItemKey(6, section)) { item ->
                        HelpFaqItem(item)
                    }
                }
                scope.item(content = FaqListParts.footer)
            }
        }
    }
}
