package app.ui.effects

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A graphics-layer block that moves a picture by [fraction] of the scrolled distance (parallax).
 * Only kind 1, the level-stage picture (FillWidthItem), is built.
 */
class LayerTransform(val fraction: Float, val kind: Int, val scrollState: ScrollState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationY = scrollState.value * fraction
    }
}
