package app.theme

import androidx.compose.ui.graphics.Color

/** Accent colours of the stats cards. */
object MetricFormatter {
    val trendAccent = Color(0xFF1E88E5)
    val statsIconTint = Color(0xFF8E24AA)
}
