/*
 * Checks DigitFormatter: Latin digits become Persian with other characters kept, and parseNumber
 * trims spaces, reads Persian, Arabic-Indic or Latin digits, and returns null for text or empty
 * input.
 */
package app.ui.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DigitFormatterTest {
    @Test
    fun persianDigitsOutAndAnyDigitsIn() {
        assertEquals("۱۴۰۳/۰۱/۰۱ ab", DigitFormatter.toPersianDigits("1403/01/01 ab"))
        assertEquals("۱۲۰", DigitFormatter.format(120L))
        assertEquals(45, DigitFormatter.parseNumber(" ۴5 "))
        assertEquals(37, DigitFormatter.parseNumber("٣٧"))
        assertNull(DigitFormatter.parseNumber("۱۲ دقیقه"))
        assertNull(DigitFormatter.parseNumber(""))
    }
}
