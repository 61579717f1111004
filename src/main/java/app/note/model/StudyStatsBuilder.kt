/*
 * Builds a Persian-language plain-text study report from one snapshot of each data source, taken
 * with first(): seconds from the study DAO, completed study sessions, and flashcard review
 * sessions. Totals, averages and active-day counts come first. A per-weekday breakdown for the
 * current week follows. The subject-share and hourly-peak sections come from the host and are
 * appended only when it returns non-null text.
 */
package app.note.model

import app.session.DateFormatter
import app.ui.support.formatIntDigits
import app.ui.support.formatLongDigits
import app.ui.support.localizeDigits
import kotlinx.coroutines.flow.first

/**
 * ساختن متن «آمار مطالعهٔ من» (کل، امروز، هفته، ماه، روزهای متوالی، میانگینِ روزانه،
 * روزهای فعال، روزهای هفته، سهمِ دروس و توزیع ساعت مطالعه).
 */
internal class StudyStatsBuilder(private val host: StudySummary) {

    suspend fun build(): String {
        val today = DateFormatter.today()
        val todayStart = DateFormatter.startOfDay()
        // A fixed 24-hour offset gives the exclusive upper bound for the day, week and month
        // windows, so each window includes all of today.
        val tomorrowStart = todayStart + 86_400_000L
        val weekStart = DateFormatter.startOfWeek()
        val monthStart = DateFormatter.today().let { DateFormatter.startOfMonth(it.year, it.month, 1) }

        val totalSecs = host.studyDao.observeTotalStudySeconds().first()
        val totalMin = totalSecs / 60
        val todayMin = host.studyDao.observeTotalSeconds(todayStart, tomorrowStart).first() / 60
        val weekMin = host.studyDao.observeTotalSeconds(weekStart, tomorrowStart).first() / 60
        val monthMin = host.studyDao.observeTotalSeconds(monthStart, tomorrowStart).first() / 60
        // Only completed study sessions count, while every flashcard session is included.
        val sessions = host.sessionRepository.observeSessions().first().filter { it.isCompleted }
        val flashcardSessions = host.reviewSessionRepository.observeSessions().first()
        val firstStudyDay = listOfNotNull(
            sessions.minByOrNull { it.startTime }?.startTime,
            flashcardSessions.minByOrNull { it.startedAt }?.startedAt,
        ).minOrNull()
        // The first and last days are both counted. For example, if daysBetween gives 3, then
        // elapsedDays is 4. With no sessions it falls back to 1, so the daily average equals total
        // minutes.
        val elapsedDays = firstStudyDay?.let { (DateFormatter.daysBetween(it, todayStart) + 1L).coerceAtLeast(1L) } ?: 1L
        val avgPerDay = totalSecs / 60.0 / elapsedDays
        val sessionCount = sessions.size + flashcardSessions.size
        // With no sessions the average is 0 rather than a division by zero.
        val avgPerSession = if (sessionCount > 0) totalSecs / 60.0 / sessionCount else 0.0

        // Keying by Persian year, month and day merges several sessions on the same date into one
        // active day.
        val activeDays = (sessions.map { it.startTime } + flashcardSessions.map { it.startedAt }).map {
            val date = DateFormatter.toPersianDate(it)
            Triple(date.year, date.month, date.day)
        }.toSet()
        // The span is clamped to 1–7 days. The loop below walks calendar dates from the week start
        // with nextDay and counts those found in activeDays.
        val weekSpan = (DateFormatter.daysBetween(weekStart, todayStart) + 1).coerceIn(1, 7)
        var cursor = DateFormatter.toPersianDate(weekStart)
        var activeThisWeek = 0
        repeat(weekSpan) {
            if (activeDays.contains(Triple(cursor.year, cursor.month, cursor.day))) activeThisWeek++
            cursor = cursor.nextDay()
        }
        val streak = host.reportRepository.getStreak()

        val sb = StringBuilder()
        sb.appendLine("📊 آمار مطالعه\u0654 من (تا ${today.formatShort()})")
        sb.appendLine()
        sb.appendLine("• کل مطالعه: ${host.formatMinutes(totalMin)}")
        sb.appendLine("• امروز: ${host.formatMinutes(todayMin)}")
        sb.appendLine("• این هفته: ${host.formatMinutes(weekMin)}")
        sb.appendLine("• این ماه: ${host.formatMinutes(monthMin)}")
        sb.appendLine("• روزهای متوالی: ${streak.formatIntDigits()} روز")
        // The daily average is truncated to whole minutes by toLong, while the per-session average
        // is rounded by "%.0f".
        sb.appendLine("• میانگین روزانه: ${(avgPerDay.toLong()).formatLongDigits()} دقیقه")
        sb.appendLine("• تعداد جلسات: ${sessionCount.formatIntDigits()}")
        sb.appendLine("• میانگین هر جلسه: ${"%.0f".format(avgPerSession).localizeDigits()} دقیقه")
        sb.appendLine("• روزهایی با فعالیت: ${activeDays.size.formatIntDigits()} روز (از ${elapsedDays.formatLongDigits()} روزِ اول)")
        sb.appendLine("• روزهای فعال این هفته: ${activeThisWeek.formatIntDigits()} روز")

        // مطالعهٔ هفتهٔ جاری، بخشِ‌شدهٔ روزهای هفته
        val weekStartDate = DateFormatter.startOfWeek()
        val dayNames = listOf("شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه")
        val todayStartNow = DateFormatter.startOfDay()
        val perDay = LongArray(7)
        sessions.forEach { s ->
            val idx = DateFormatter.daysBetween(weekStartDate, s.startTime)
            if (idx in 0..6) perDay[idx] += s.durationSeconds.toLong()
        }
        flashcardSessions.forEach { s ->
            val idx = DateFormatter.daysBetween(weekStartDate, s.startedAt)
            if (idx in 0..6) perDay[idx] += s.durationSeconds.toLong()
        }
        // based on weekdays so far (from shanbe to today inclusive)
        val daysSoFar = DateFormatter.daysBetween(weekStartDate, todayStartNow).coerceIn(0, 6)
        val weekRows = (0..daysSoFar).filter { perDay[it] > 0L }.takeIf { it.isNotEmpty() }
            ?.joinToString("\n") { idx ->
                "${dayNames[idx]}: ${host.formatMinutes(perDay[idx] / 60)}"
            }
        weekRows?.let {
            sb.append("\nروزهای همین هفته:\n$it")
        }

        // سهمِ دروس
        host.subjectTimeSummary()?.let { subs ->
            sb.append("\nسهم دروس:\n$subs")
        }
        host.hourlyPeakSummary()?.let { peak ->
            sb.append('\n').append("توزیع ساعت مطالعه: $peak")
        }

        // trim removes the trailing newline left by appendLine when no optional section follows.
        return sb.toString().trim()
    }
}
