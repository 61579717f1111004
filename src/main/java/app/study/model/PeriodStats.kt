/*
 * Pairs a period's label with its minute total and a percent share.
 */
package app.study.model

data class PeriodStats(
    val label: String,
    val minutes: Long,
    val percent: Float
)
