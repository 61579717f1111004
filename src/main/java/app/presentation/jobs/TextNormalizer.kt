/*
 * Trims the text, deletes every '@', then collapses each whitespace run into one space.
 */
package app.presentation.jobs

import java.util.regex.Pattern

internal object TextNormalizer {
    fun normalizeRawText(raw: String): String {
        var t = raw.trim()
        t = t.replace("@", "")
        t = Pattern.compile("\\s+").matcher(t).replaceAll(" ")
        return t
    }
}
