/*
 * Holds one bar's label, numeric value, display text, optional caption and colour.
 */
package app.ui

import androidx.compose.ui.graphics.Color

data class ComparativeBarItem(
    val label: String,
    val value: Float,
    val valueText: String,
    val caption: String = "",
    val color: Color = Color(0xFF5B9BD5),
)
