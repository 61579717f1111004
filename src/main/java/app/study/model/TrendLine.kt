/*
 * A chart series whose labels and values are matched by list index.
 */
package app.study.model

data class TrendLine(val labels: List<String>, val values: List<Float>)
