/*
 * Draws a field of faint dots onto the canvas. Each triple holds a position normalised to the
 * canvas size, a radius and an intensity, and the intensity sets both the colour and the alpha.
 */
package app.ui.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.common.ColorHelper

class DotsDrawLambda(val points: ArrayList<Triple<Offset, Float, Float>>, val activeColor: Color, val inactiveColor: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        for (point in points) {
            val offset = point.first
            val radius = point.second
            val intensity = point.third
            // Intensity strictly above 0.55 selects activeColor.
            val color = if (intensity > 0.55f) activeColor else inactiveColor
            // Alpha is 0.02 + 0.035 × intensity, so intensity 1 gives 0.055. The position is
            // scaled by the canvas size: x = 0.5 on a 400 px wide canvas lands at 200.
            drawScope.drawCircle(ColorHelper.withAlpha(0.02f + (intensity * 0.035f), color), radius, Offset(offset.x * width, offset.y * height))
        }
        return Unit
    }
}
