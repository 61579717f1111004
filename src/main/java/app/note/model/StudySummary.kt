/*
 * Builds short Persian summaries from the study-session totals: the busiest hours of the day, and
 * the top three subjects with their time and share of the whole. Each summary reads only the first
 * emission of its flow and returns null when there is nothing to show. formatMinutes renders
 * durations the same way as PlanSummarizer's copy.
 */
package app.note.model

import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import dao.SubjectDao
import dao.StudySessionDao
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import text.input.ReportRepository

class StudySummary @Inject constructor(
    val studyDao: StudySessionDao,
    val scheduleRepository: SubjectDao,
    val sessionRepository: StudySessionRepository,
    val reviewSessionRepository: FlashcardSessionRepository,
    val reportRepository: ReportRepository
) {

    suspend fun hourlyPeakSummary(): String? {
        // Completed study time per hour of day, with start times shifted by 3.5 hours
        val flow = studyDao.observeHourlyTotals()
        // Hours with no recorded time are dropped before ranking, so fewer than three hours may be
        // listed.
        val list = flow.first().filter { it.totalSeconds > 0 }
        val top = list.sortedWith(SummaryComparator(0)).take(3)
        if (top.isEmpty()) return null
        return top.joinToString("، ", transform = { "ساعت ${it.hourOfDay.toPersianDigits()}" })
    }

    suspend fun subjectTimeSummary(): String? {
        val flow = studyDao.observeSubjectTotals()
        val rows = flow.first().sortedWith(SummaryComparator(1))
        if (rows.isEmpty()) return null

        val subjects = scheduleRepository.getSubjects().associate { it.id to it.name }
        // Percentages are taken over every subject row, not just the three shown. The floor of 1
        // keeps the division defined when all totals are zero.
        val total = rows.sumOf { it.totalSeconds }.coerceAtLeast(1L)

        return rows.take(3).joinToString("\n") { row ->
            val name = subjects[row.subjectId] ?: "سوژهٔ بدون نام"
            val minutes = row.totalSeconds / 60
            // For example, 1800 of 3600 seconds gives 30 minutes and 50 percent.
            val percent = ((row.totalSeconds * 100.0) / total).roundToInt()
            "${name.sanitizeTtsText()}: ${formatMinutes(minutes)} معادل ${percent.toPersianDigits()}٪"
        }
    }

    fun formatMinutes(minutes: Long): String {
        if (minutes >= 60L) {
            val hours = minutes / 60L
            val remaining = minutes % 60L
            if (remaining != 0L) {
                return "${hours.toPersianDigits()} ساعت و ${remaining.toPersianDigits()} دقیقه"
            }
        }
        return when {
            minutes >= 60L -> "${(minutes / 60L).toPersianDigits()} ساعت"
            minutes > 0L -> "${minutes.toPersianDigits()} دقیقه"
            else -> "۰ دقیقه"
        }
    }
}
