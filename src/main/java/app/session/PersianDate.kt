/*
 * Represents Persian solar calendar dates and converts them to and from epoch milliseconds, with
 * day boundaries taken in Asia/Tehran. Every conversion goes through the linear day number from
 * toDayNumber. Subtracting the day number of 1970-01-01 lines it up with LocalDate epoch days.
 * fromEpochDay reverses this by estimating the year and then correcting it. Each date keeps the
 * milliseconds it was built from in timestamp, and dayOfWeek reads that field. The companion also
 * holds name tables and many aliases that forward to todayMillis, weekStartMillis, toMillis and
 * fromMillis.
 */
package app.session

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

/**
 * DateFormatter is another name for the type of the companion object.
 */
typealias DateFormatter = PersianDate.Companion

data class PersianDate(
    @JvmField val year: Int,
    @JvmField val month: Int,
    @JvmField val day: Int,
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

        /**
         * These fields refer to the same array objects as ghMonths and ghWeekdays, so a write
         * through any one of them shows in all.
         */
        @JvmField val monthNames = ghMonths
        val MONTH_NAMES = ghMonths
        val weekdayNames = ghWeekdays

        private val TEHRAN = ZoneId.of("Asia/Tehran")

        // Days counted by the 33-year rule (leap when year % 33 is 1, 5, 9, 13, 17, 22, 26 or 30);
        // linear in day, so a day outside the month steps into the next or previous one.
        fun toDayNumber(year: Int, month: Int, day: Int): Long {
            val y = year + 1595L
            // Days before the month: months 1 to 6 have 31 days and later ones 30, e.g. month 7
            // gives 186 and month 12 gives 336.
            val monthDays = if (month < 7) (month - 1) * 31 else (month - 7) * 30 + 186
            // (y / 33) * 8 counts eight leap days per full 33-year cycle, and ((y % 33) + 3) / 4
            // counts those in the unfinished cycle.
            return 365 * y + (y / 33) * 8 + ((y % 33) + 3) / 4 + monthDays + day - 355668
        }

        // 1970-01-01 is 11 Dey 1348.
        private val EPOCH_DAY_NUMBER = toDayNumber(1348, 10, 11)

        /**
         * The length of month 12 is the gap from its first day to day 1 of the next year, so it is
         * 29 or 30 by the same leap rule as toDayNumber.
         */
        fun daysInMonth(year: Int, month: Int): Int = when {
            month <= 6 -> 31
            month <= 11 -> 30
            else -> (toDayNumber(year + 1, 1, 1) - toDayNumber(year, 12, 1)).toInt()
        }

        private fun fromEpochDay(epochDay: Long, timestamp: Long): PersianDate {
            val n = epochDay + EPOCH_DAY_NUMBER
            // Estimates the year from a mean year length, then steps it until day 1 of year is at
            // or before n and day 1 of year + 1 is after it, so an estimate that is off by one
            // still ends right.
            var year = ((n + 355668) / 365.2424).toInt() - 1595
            while (toDayNumber(year + 1, 1, 1) <= n) year++
            while (toDayNumber(year, 1, 1) > n) year--
            val dayOfYear = (n - toDayNumber(year, 1, 1)).toInt()
            // Reverses monthDays, e.g. day of year 185 gives month 6 and then day 31, while 186
            // gives month 7, day 1.
            val month = if (dayOfYear < 186) dayOfYear / 31 + 1 else (dayOfYear - 186) / 30 + 7
            return PersianDate(year, month, (n - toDayNumber(year, month, 1)).toInt() + 1, timestamp)
        }

        fun toGregorian(year: Int, month: Int, day: Int): Triple<Int, Int, Int> {
            val date = LocalDate.ofEpochDay(toDayNumber(year, month, day) - EPOCH_DAY_NUMBER)
            return Triple(date.year, date.monthValue, date.dayOfMonth)
        }

        fun fromGregorian(greg: Triple<Int, Int, Int>): PersianDate {
            val date = LocalDate.of(greg.first, greg.second, greg.third)
            // The timestamp is the start of that day in Tehran.
            return fromEpochDay(date.toEpochDay(), date.atStartOfDay(TEHRAN).toInstant().toEpochMilli())
        }

        // Start of the day in Asia/Tehran: the day key that todayMillis() and dateKey() give.
        fun toMillis(year: Int, month: Int, day: Int): Long =
            LocalDate.ofEpochDay(toDayNumber(year, month, day) - EPOCH_DAY_NUMBER).atStartOfDay(TEHRAN).toInstant().toEpochMilli()

        /**
         * Unlike fromGregorian, the result keeps the exact millis as its timestamp, not the start
         * of the day.
         */
        fun fromMillis(millis: Long): PersianDate =
            fromEpochDay(Instant.ofEpochMilli(millis).atZone(TEHRAN).toLocalDate().toEpochDay(), millis)

        fun today(): PersianDate = fromMillis(System.currentTimeMillis())

        fun todayMillis(): Long = dateKey(System.currentTimeMillis())

        /**
         * Maps any instant to the start of its Tehran day, so two instants on the same local day
         * give the same key.
         */
        fun dateKey(millis: Long): Long = fromMillis(millis).let { toMillis(it.year, it.month, it.day) }

        // Calendar days in Asia/Tehran from the day of [from] to the day of [to].
        fun daysBetween(from: Long, to: Long): Int = (fromMillis(to).let { toDayNumber(it.year, it.month, it.day) } -
            fromMillis(from).let { toDayNumber(it.year, it.month, it.day) }).toInt()

        // The week starts on Saturday (شنبه).
        fun weekStartMillis(): Long = today().let { toMillis(it.year, it.month, it.day - it.dayOfWeek()) }

        // Null when the month or day is out of range.
        fun parseDateToMillis(year: Int, month: Int, day: Int): Long? =
            if (month in 1..12 && day in 1..daysInMonth(year, month)) toMillis(year, month, day) else null

        /**
         * currentMillis returns the raw current time, while each no-argument alias after it
         * returns the start of today in Tehran as milliseconds, now and todayEpochDay included.
         */
        fun currentMillis(): Long = System.currentTimeMillis()
        fun todayStartMillis(): Long = todayMillis()
        fun startOfTodayMillis(): Long = todayMillis()
        fun startOfToday(): Long = todayMillis()
        fun todayStart(): Long = todayMillis()
        fun startOfDay(): Long = todayMillis()
        fun getStartOfDayTimestamp(): Long = todayMillis()
        fun now(): Long = todayMillis()
        fun todayEpochDay(): Long = todayMillis()
        fun todayKey(): Long = todayMillis()
        fun startOfWeek(): Long = weekStartMillis()
        fun weekStart(): Long = weekStartMillis()
        fun toTimestamp(year: Int, month: Int, day: Int): Long = toMillis(year, month, day)
        fun startOfDayMillis(year: Int, month: Int, day: Int): Long = toMillis(year, month, day)
        /**
         * The given day is used as it is; the result is not moved to day 1.
         */
        fun startOfMonth(year: Int, month: Int, day: Int): Long = toMillis(year, month, day)
        fun toKey(year: Int, month: Int, day: Int): Long = toMillis(year, month, day)
        fun toPersianDate(millis: Long): PersianDate = fromMillis(millis)
        fun of(millis: Long): PersianDate = fromMillis(millis)
        fun fromTimestamp(millis: Long): PersianDate = fromMillis(millis)
        /**
         * The result's timestamp is the key itself.
         */
        fun fromKey(key: Long): PersianDate = fromMillis(key)
    }

    fun dayOfWeek(): Int {
        // Java weekdays: 1=Sunday, 2=Monday, ..., 7=Saturday
        // We map to 0=Shanbeh, 1=Yekshanbeh, 2=Doshanbeh, 3=Seshanbeh, 4=Chaharshanbeh, 5=Panjshanbeh, 6=Jomeh
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
        // The weekday comes from timestamp, not from year, month and day.
        cal.timeInMillis = timestamp
        // Saturday's 7 % 7 gives 0 and Friday's 6 stays 6, so the result always indexes
        // ghWeekdays.
        return (cal.get(Calendar.DAY_OF_WEEK)) % 7
    }

    fun monthName(): String {
        // A month outside 1..12 gives an empty name, so the formatted strings still build.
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
        // Only year, month and day are compared; timestamps are ignored.
        val next = other.nextDay()
        return this.year == next.year && this.month == next.month && this.day == next.day
    }

    fun nextDay(): PersianDate {
        val daysInCurrentMonth = daysInMonth(year, month)
        var nextYear = year
        var nextMonth = month
        var nextDay = day + 1

        // E.g. day 31 of month 6 becomes day 1 of month 7, and the last day of month 12 becomes
        // day 1 of month 1 of the next year.
        if (nextDay > daysInCurrentMonth) {
            nextDay = 1
            nextMonth++
            if (nextMonth > 12) {
                nextMonth = 1
                nextYear++
            }
        }

        // The round trip through the Gregorian date sets the timestamp to the start of the new day
        // in Tehran, so the time of day is dropped.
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
            // Takes the length of the month stepped into, e.g. day 1 of month 7 goes back to day
            // 31 of month 6, and day 1 of month 1 goes to day 29 or 30 of month 12 of the year
            // before.
            prevDay = daysInMonth(prevYear, prevMonth)
        }

        val greg = toGregorian(prevYear, prevMonth, prevDay)
        return fromGregorian(greg)
    }
}
