/*
 * Pairs a display label with a minutes count, compared by value.
 */
package app.ui

data class DayStripCell(
    val label: String,
    val minutes: Long
)
