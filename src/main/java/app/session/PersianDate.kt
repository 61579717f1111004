package app.session

import java.util.Calendar
import java.util.TimeZone

/**
 * The weekday comes from timestamp, and day stepping uses year, month and day.
 */
data class PersianDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val timestamp: Long
) {

    companion object {
        val ghMonths = arrayOf(
            "فروردین", "اردیبهشت", "خرداد",
            "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر",
            "دی", "بهمن", "اسفند"
        )

        val ghWeekdays = arrayOf(
            "شنبه", "یکشنبه", "دوشنبه",
            "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه"
        )
    }

    fun dayOfWeek(): Int {
        // Java weekdays: 1=Sunday, 2=Monday, ..., 7=Saturday
        // We map to 0=Shanbeh, 1=Yekshanbeh, 2=Doshanbeh, 3=Seshanbeh, 4=Chaharshanbeh, 5=Panjshanbeh, 6=Jomeh
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
        cal.timeInMillis = timestamp
        // Saturday is 7 % 7 = 0, which gives شنبه. Sunday 1 gives یکشنبه and Friday 6 gives جمعه,
        // so the index is always within ghWeekdays.
        return (cal.get(Calendar.DAY_OF_WEEK)) % 7
    }

    fun monthName(): String {
        // An out-of-range month gives an empty name instead of throwing.
        return if (month in 1..12) ghMonths[month - 1] else ""
    }

    fun formatShort(): String {
        val mName = monthName()
        return "$day $mName $year"
    }

    fun formatLong(): String {
        val wName = ghWeekdays[dayOfWeek()]
        val mName = monthName()
        return "$wName $day $mName $year"
    }

    // True when this date is the day after [other].
    fun isSameDate(other: PersianDate): Boolean {
        val next = other.nextDay()
        return this.year == next.year && this.month == next.month && this.day == next.day
    }

    fun nextDay(): PersianDate {
        val daysInCurrentMonth = daysInMonth(year, month)
        var nextYear = year
        var nextMonth = month
        var nextDay = day + 1

        if (nextDay > daysInCurrentMonth) {
            nextDay = 1
            nextMonth++
            if (nextMonth > 12) {
                nextMonth = 1
                nextYear++
            }
        }

        val greg = toGregorian(nextYear, nextMonth, nextDay)
        return fromGregorian(greg)
    }

    fun previousDay(): PersianDate {
        var prevYear = year
        var prevMonth = month
        var prevDay = day - 1

        if (prevDay < 1) {
            prevMonth--
            if (prevMonth < 1) {
                prevMonth = 12
                prevYear--
            }
            // Stepping back from day 1 lands on the last day of the previous month. From 1
            // Farvardin that is the last day of Esfand in the prior year.
            prevDay = daysInMonth(prevYear, prevMonth)
        }

        val greg = toGregorian(prevYear, prevMonth, prevDay)
        return fromGregorian(greg)
    }
}
