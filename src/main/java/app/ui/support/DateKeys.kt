package app.ui.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's local date as the day key of the review-day record, such as "2026-12-16". */
fun todayKey(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
