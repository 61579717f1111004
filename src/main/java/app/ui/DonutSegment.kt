/*
 * Bundles a label, a float value and a colour into one value type.
 */
package app.ui

import androidx.compose.ui.graphics.Color

data class DonutSegment(
    val label: String,
    val value: Float,
    val color: Color
)
