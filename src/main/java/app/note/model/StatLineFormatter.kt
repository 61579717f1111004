/*
 * Turns one subject's raw study stat into a bullet line with its title, its minutes and its share
 * of the total as a percentage.
 */
package app.note.model

import app.data.dao.SubjectStatRaw
import app.ui.support.DigitFormatter

class StatLineFormatter(
    private val lessonTitles: Map<Long?, String>,
    private val totalSeconds: Long,
    private val helper: StudySummary
) : (SubjectStatRaw) -> String {
    override fun invoke(stat: SubjectStatRaw): String {
        // A subject missing from the title map, including one with a null id, gets a fixed
        // fallback label.
        val title = lessonTitles[stat.subjectId] ?: "درسِ حذف\u200cشده"
        val minutes = stat.totalSeconds / 60
        // Multiplying before dividing keeps integer precision: 900 of 3600 seconds gives 25, and
        // any fraction is truncated rather than rounded.
        val percent = ((stat.totalSeconds * 100) / totalSeconds).toInt()
        return "• $title: ${helper.formatMinutes(minutes)} (${DigitFormatter.format(percent)}٪)"
    }
}
