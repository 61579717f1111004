/*
 * Acts as a one-argument function whose behaviour depends on type. It can return param unchanged,
 * draw into a DrawScope using param as a packed Color, or test a StudySession start time against
 * param as a threshold. Draw branches yield Unit and the others yield a Long or Boolean, so the
 * result is typed Any.
 */
package app.coroutines

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

class ValueMapper(
    private val param: Long,
    private val type: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val filtered = when (type) {
            0 -> param
            1 -> {
                val scope = value as DrawScope
                // Using half the height as the corner radius gives fully rounded ends; for example
                // a 200 by 40 px area gets 20 px corners.
                val radius = scope.size.height / 2f
                scope.drawRoundRect(
                    color = Color(param.toULong()),
                    cornerRadius = CornerRadius(radius, radius)
                )
            }
            2 -> {
                val scope = value as DrawScope
                val halfMin = scope.size.minDimension / 2f
                val center = Offset(
                    scope.size.width / 2f,
                    scope.size.height / 2f
                )
                // Example at density 1: a 100 by 80 px area gives halfMin 40, and subtracting 5 px
                // gives a disc radius of 35 px.
                val discRadius = halfMin - with(scope) { 5.dp.toPx() }
                // The gradient runs from top to bottom, starting at a colour only 6% of the way
                // from black to this colour and ending at the full colour.
                val color = Color(param.toULong())
                // Gradient disc shifted 2.dp downward
                scope.drawCircle(
                    brush = Brush.verticalGradient(listOf(lerp(Color.Black, color, 0.06f), color)),
                    radius = discRadius,
                    center = Offset(center.x, with(scope) { 2.dp.toPx() } + center.y)
                )
                // Faint radial overlay, transparent in the middle
                scope.drawCircle(
                    brush = Brush.radialGradient(
                        0f to Color.White.copy(alpha = 0f),
                        1f to Color.White.copy(alpha = 0.07f),
                        center = center,
                        radius = discRadius
                    ),
                    radius = discRadius,
                    center = center
                )
            }
            3 -> {
                val scope = value as DrawScope
                // Dashes and gaps are each 10 px long, and the pattern starts with a dash at the
                // left edge.
                val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                scope.drawLine(
                    color = Color(param.toULong()),
                    start = Offset(0f, 0f),
                    end = Offset(scope.size.width, 0f),
                    strokeWidth = with(scope) { 1.dp.toPx() },
                    pathEffect = dashPathEffect
                )
            }
            // A session starting exactly at param passes, and type 4 gives the same result as any
            // other unlisted type.
            4 -> {
                val session = value as app.study.model.StudySession
                session.startTime >= param
            }
            else -> {
                val session = value as app.study.model.StudySession
                session.startTime >= param
            }
        }
        return filtered
    }
}
