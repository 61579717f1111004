package app.stats.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** The report's subject shares always add up to 100, and durations read as hours and minutes. */
class StatsFormattingTest {
    @Test
    fun sharesAddUpTo100_largestRemainderFirst() {
        assertEquals(listOf(34, 33, 33), AppHelpers.distributePercentages(listOf(1f, 1f, 1f)))
        assertEquals(listOf(17, 83), AppHelpers.distributePercentages(listOf(10f, 50f)))
        assertEquals(listOf(0, 0), AppHelpers.distributePercentages(listOf(0f, 0f)))
    }

    @Test
    fun durations() {
        assertEquals("۴۵ دقیقه", StatsFormatter.formatDuration(45))
        assertEquals("۲ ساعت", StatsFormatter.formatDuration(120))
        assertEquals("۲ ساعت و ۵ دقیقه", StatsFormatter.formatDuration(125))
    }
}
