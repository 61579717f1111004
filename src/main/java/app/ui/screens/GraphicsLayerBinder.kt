/*
 * Writes one observed float into a graphics layer: kind 2 sets both scale axes to it, and every
 * other kind sets alpha. Because the read happens inside the layer block, value changes update the
 * layer without recomposing the caller.
 */
package app.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBinder(
    val valueState: State<Float>,
    val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> scope.alpha = valueState.value
            1 -> scope.alpha = valueState.value
            2 -> {
                scope.scaleX = valueState.value
                scope.scaleY = valueState.value
            }
            else -> scope.alpha = valueState.value
        }
    }
}
