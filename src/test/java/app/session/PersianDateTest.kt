/*
 * Checks PersianDate's conversions between Persian dates, Gregorian dates and epoch milliseconds.
 * The tests cover fixed new-year days, month lengths with leap and common Esfands, and a
 * day-by-day round trip over twenty Gregorian years. They also check that the day-start millis
 * from today, todayMillis, fromMillis and toMillis all agree. Each test calls PersianDate's static
 * members directly and shares no state with the others.
 */
package app.session

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class PersianDateTest {

    @Test
    fun knownNewYearDays() {
        assertEquals(Triple(2024, 3, 20), PersianDate.toGregorian(1403, 1, 1))
        assertEquals(Triple(2025, 3, 21), PersianDate.toGregorian(1404, 1, 1))
        val d = PersianDate.fromGregorian(Triple(2025, 3, 21))
        assertEquals(listOf(1404, 1, 1), listOf(d.year, d.month, d.day))
        // ghWeekdays is indexed by dayOfWeek(), so this also pins which index 1 Farvardin 1404
        // gets.
        assertEquals("جمعه", PersianDate.ghWeekdays[d.dayOfWeek()])
    }

    @Test
    fun monthLengthsAndLeapYears() {
        assertEquals(31, PersianDate.daysInMonth(1402, 6))
        assertEquals(30, PersianDate.daysInMonth(1402, 7))
        assertEquals(30, PersianDate.daysInMonth(1402, 11))
        // Only 1399 and 1403 give Esfand 30 days in this span, so those are the leap years the
        // conversions must honour.
        assertEquals(listOf(30, 29, 29, 29, 30, 29), (1399..1404).map { PersianDate.daysInMonth(it, 12) })
        // 30 Esfand 1403 is followed by 1 Farvardin 1404; 29 Esfand 1402 by 1 Farvardin 1403
        val next = PersianDate.fromGregorian(PersianDate.toGregorian(1403, 12, 30)).nextDay()
        assertEquals(listOf(1404, 1, 1), listOf(next.year, next.month, next.day))
        // 1402's Esfand has 29 days, per the list above, so stepping back from the new year must
        // land on the 29th, not the 30th.
        val prev = PersianDate.fromGregorian(PersianDate.toGregorian(1403, 1, 1)).previousDay()
        assertEquals(listOf(1402, 12, 29), listOf(prev.year, prev.month, prev.day))
    }

    @Test
    fun gregorianRoundTripsOverTwentyYears() {
        var date = LocalDate.of(2010, 1, 1)
        var last: PersianDate? = null
        // The loop stops when the year reaches 2030, so it visits every day from 1 January 2010
        // through 31 December 2029.
        while (date.year < 2030) {
            val p = PersianDate.fromGregorian(Triple(date.year, date.monthValue, date.dayOfMonth))
            assertTrue(p.month in 1..12 && p.day in 1..PersianDate.daysInMonth(p.year, p.month))
            assertEquals(Triple(date.year, date.monthValue, date.dayOfMonth), PersianDate.toGregorian(p.year, p.month, p.day))
            // The first day has no predecessor, so the chain check starts on the second day;
            // p.toString() is the failure message, naming the date that broke.
            last?.let { assertEquals(p.toString(), listOf(p.year, p.month, p.day), it.nextDay().let { n -> listOf(n.year, n.month, n.day) }) }
            last = p
            date = date.plusDays(1)
        }
    }

    @Test
    fun dayMillisAgreeWithTodayMillis() {
        val today = PersianDate.today()
        val todayMillis = PersianDate.todayMillis()
        assertEquals(todayMillis, PersianDate.toMillis(today.year, today.month, today.day))
        assertEquals(todayMillis, PersianDate.fromMillis(System.currentTimeMillis()).let { PersianDate.toMillis(it.year, it.month, it.day) })
        val start = PersianDate.fromMillis(todayMillis)
        assertEquals(listOf(today.year, today.month, today.day), listOf(start.year, start.month, start.day))
        // One millisecond earlier is still the previous Tehran day
        val before = PersianDate.fromMillis(todayMillis - 1)
        // On a month's 1st the day passed here is 0, and toMillis must carry it back into the
        // previous month for this to hold.
        assertEquals(PersianDate.toMillis(before.year, before.month, before.day), PersianDate.toMillis(today.year, today.month, today.day - 1))
        // 1 Farvardin 1404 starts at 2025-03-21 00:00 Tehran (UTC+3:30)
        assertEquals(1742502600000L, PersianDate.toMillis(1404, 1, 1))
        // A single millisecond across midnight still counts as one day, so daysBetween counts
        // calendar days, not full 24-hour spans.
        assertEquals(1, PersianDate.daysBetween(PersianDate.toMillis(1404, 1, 1) - 1, PersianDate.toMillis(1404, 1, 1)))
        // weekStartMillis must fall on the day that dayOfWeek numbers 0.
        assertEquals(0, PersianDate.fromMillis(PersianDate.weekStartMillis()).dayOfWeek())
    }
}
