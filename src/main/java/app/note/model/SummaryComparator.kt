package app.note.model

import app.data.dao.HourlyStat
import app.data.dao.SubjectStatRaw
import app.study.model.DayPlan

/** Orders the consultant's study context rows: 0 hours and 1 subjects by most time first, 2 plans by date. */
class SummaryComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        0 -> compareValues((b as HourlyStat).totalSeconds, (a as HourlyStat).totalSeconds)
        1 -> compareValues((b as SubjectStatRaw).totalSeconds, (a as SubjectStatRaw).totalSeconds)
        else -> compareValues((a as DayPlan).date, (b as DayPlan).date)
    }
}

/** Persian digits of a number in the study context's lines. */
fun Any.toPersianDigits(): String = app.ui.support.DigitFormatter.toPersianDigits(this)

/** A name as one line of plain text: runs of white space, line breaks included, become one space. */
fun String.sanitizeTtsText(): String = trim().replace(Regex("\\s+"), " ")
