/*
 * Draws the given stage's image so it fills its bounds, cropped, through a graphics layer built
 * from the scroll state and fraction.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.study.model.LevelStage
import app.ui.effects.LayerTransform

/**
 * تصویر مرحله‌ی جاری را تمام‌صفحه و با یک لایه‌ی گرافیکی نمایش می‌دهد.
 */
class FillWidthItem(
    val scrollState: ScrollState,
    val fraction: Float
) {
    @Composable
    operator fun invoke(current: LevelStage) {
        // The image and its description come from the stage passed on each call, so changing
        // current swaps the picture.
        val painter = painterResource(current.imageRes)
        // Keyed on scrollState and fraction, so a new LayerTransform is made only when one of
        // those changes, not when the stage changes.
        val layerBlock = remember(scrollState, fraction) { LayerTransform(fraction, 1, scrollState) }
        Image(
            painter = painter,
            contentDescription = current.description,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(layerBlock),
            contentScale = ContentScale.Crop
        )
    }
}
