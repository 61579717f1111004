package app.stats.ui

import app.ui.support.DigitFormatter

/** Durations of the stats screen; the stats state holds whole minutes. */
object StatsFormatter {
    /** 45 gives "۴۵ دقیقه", 125 gives "۲ ساعت و ۵ دقیقه", 120 gives "۲ ساعت". */
    fun formatDuration(minutes: Long): String {
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0L -> DigitFormatter.toPersianDigits(rest) + " دقیقه"
            rest == 0L -> DigitFormatter.toPersianDigits(hours) + " ساعت"
            else -> DigitFormatter.toPersianDigits(hours) + " ساعت و " + DigitFormatter.toPersianDigits(rest) + " دقیقه"
        }
    }
}
