/*
 * graphicsLayer block that sets the layer's alpha to 0.5 when enabled and otherwise leaves it
 * unchanged; caseIndex is never read.
 */
package app.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerAlpha(private val enabled: Boolean, private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(layer: Any?): Any {
        val scope = layer as GraphicsLayerScope
        if (enabled) scope.alpha = 0.5f
        return Unit
    }
}
