package app.billing

/** One bar of the PDF report: its label, its minutes, its ARGB colour and the minutes as text. */
data class BarData(val label: String, val value: Long, val color: Int, val valueText: String)
