/*
 * Builds a cached draw block that paints 380 seeded particles behind content, sized by scale and
 * colored according to highlighted.
 */
package app.ui.screens

import androidx.compose.ui.draw.CacheDrawScope
import app.ui.support.DateKeys
import app.ui.screens.FlashcardsComponents
import app.ui.screens.BackgroundDrawer

class ParticleBackground(val scale: Float, val highlighted: Boolean) : (CacheDrawScope) -> Any {

    override fun invoke(scope: CacheDrawScope): Any {
        val c = scope
        val color =
            if (highlighted) FlashcardsComponents.shadowColor else FlashcardsComponents.highlightColor
        // Fixed seed so the particle layout is the same on every draw
        val rng = DateKeys.rng(31)
        // Each triple holds a position from two random floats, a size of (0.4 + r × 0.8) × scale,
        // and a third random float; e.g. r 0.5 with scale 2 gives 2.0.
        val particles = ArrayList<Triple<androidx.compose.ui.geometry.Offset, Float, Float>>(380)
        for (i in 0 until 380) {
            particles += Triple(
                androidx.compose.ui.geometry.Offset(
                    rng.nextFloat(),
                    rng.nextFloat()
                ), (0.4f + rng.nextFloat() * 0.8f) * scale, rng.nextFloat()
            )
        }
        // The drawer runs on each draw, but this list is built only when the cache scope is
        // rebuilt.
        return c.onDrawBehind(DrawBlock(4, BackgroundDrawer(color, particles, scale)))
    }

}
