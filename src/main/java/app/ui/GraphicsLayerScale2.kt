/*
 * Sets a graphics layer's alpha and scale from two states, with mode choosing how secondaryState
 * is read.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScale2(
    private val primaryState: State<Float>,
    private val secondaryState: State<*>,
    private val mode: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Modes 0 and 1 need secondaryState to hold a Number, and other modes need a Boolean;
        // anything else fails the cast.
        when (mode) {
            0 -> {
                scope.alpha = primaryState.value
                scope.scaleX = (secondaryState.value as Number).toFloat()
                scope.scaleY = (secondaryState.value as Number).toFloat()
            }
            1 -> {
                scope.alpha = primaryState.value
                scope.scaleX = (secondaryState.value as Number).toFloat()
                scope.scaleY = (secondaryState.value as Number).toFloat()
            }
            else -> {
                // Shrinks slightly while pressed.
                val scale = primaryState.value * if (secondaryState.value as Boolean) 0.94f else 1.0f

                // A primary value of 1.0 while pressed gives 0.94 on both axes, and alpha is left
                // unchanged here.
                scope.scaleX = scale
                scope.scaleY = scale
            }
        }
    }
}
