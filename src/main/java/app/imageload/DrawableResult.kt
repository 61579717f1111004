/*
 * Pairs a loaded drawable with a flag for whether it was sampled.
 */
package app.imageload

import android.graphics.drawable.Drawable

data class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean
)
