package app.ui.screens

/** One subject or routine offered by the calendar's add dialog. */
data class TimeSlotUi(val id: Long, val name: String, val color: Long)
