/*
 * Produces a Persian text summary of the current week's day plans, using the owning
 * PlanSummarizer's repositories and minute formatter. summarize reads the first emission of the
 * plan and routine flows and keeps only plans dated inside the week. It lists those plans day by
 * day, then totals the targets still ahead and compares done against planned time for plans
 * already past. When the week has no plans, it returns a fixed prompt about planning from the
 * calendar page instead.
 */
package app.note.model

import app.session.PersianDate
import kotlin.math.min
import kotlinx.coroutines.flow.first

class WeeklyPlanSummary(private val owner: PlanSummarizer) {

    suspend fun summarize(): String {
        val weekStart = PersianDate.startOfWeek()
        // Last millisecond of the seventh day
        val weekEnd = weekStart + 604_799_999L
        val now = PersianDate.now()

        val allPlans = owner.dayPlanRepository.observeDayPlans().first()
        val weeklyPlans =
            allPlans.filter { it.date in weekStart..weekEnd }.sortedWith(SummaryComparator(2))

        if (weeklyPlans.isEmpty()) {
            return "🗓️ این هفته هیچ برنامه‌ای در تقویم ثبت نشده. به کاربر بگو چطور از صفحهٔ تقویم برای هفته‌اش برنامه بریزد."
        }

        val subjectNames = owner.subjectRepository.getSubjects().associate { it.id to it.name }
        val routineDao = owner.routineDao
        val routines = routineDao.observeRoutines().first()
        val routineNames = routines.associate { it.id to it.title }
        val today = PersianDate.today()

        // Plans are split at the current instant rather than the start of today, so the upcoming
        // and past lists together cover every weekly plan.
        val upcoming = weeklyPlans.filter { it.date >= now }
        val remainingTarget = upcoming.sumOf { it.targetMinutes }

        val past = weeklyPlans.filter { it.date < now }
        val doneLong = past.sumOf { it.actualMinutes?.toLong() ?: 0L }
        val plannedLong = past.sumOf { it.targetMinutes }.toLong()

        return buildString {
            val start = PersianDate.fromMillis(weekStart)
            // Start of the seventh day
            val end = PersianDate.fromMillis(weekStart + 518_400_000L)
            val rangeText = if (start.month == end.month) {
                "${start.day.toPersianDigits()} تا ${end.day.toPersianDigits()} ${start.monthName()} ${start.year.toPersianDigits()}"
            } else {
                "${start.day.toPersianDigits()} ${start.monthName()} تا ${end.day.toPersianDigits()} ${end.monthName()} ${end.year.toPersianDigits()}"
            }
            appendLine("🗓️ برنامهٔ هفتگی من (${today.formatShort()} — $rangeText)")
            appendLine()
            // groupBy keeps the order in which dates first appear, so days print in the order
            // SummaryComparator(2) produced.
            weeklyPlans.groupBy { it.date }.forEach { (date, plansForDay) ->
                val d = PersianDate.fromMillis(date)
                val isToday = date in now..(now + 86_399_999L)
                val todayMark = if (isToday) "  ← امروز" else ""
                appendLine("▪️ ${PersianDate.weekdayNames[d.dayOfWeek()]} ${d.formatShort()}$todayMark")
                plansForDay.forEach { p ->
                    val name = p.subjectId?.let { subjectNames[it] }
                        ?: p.routineId?.let { routineNames[it] } ?: "فعالیتِ حذف\u200cشده"
                    // A plan without a subject is labelled as a routine. Its name falls back from
                    // subject to routine to a deleted-activity label.
                    val type = if (p.subjectId != null) "درس" else "روتین"
                    val done = p.actualMinutes?.let {
                        " — انجام‌شده ${it.toPersianDigits()} دقیقه"
                    } ?: ""
                    appendLine("   • $name ($type): ${p.targetMinutes.toPersianDigits()} دقیقه$done")
                }
                appendLine()
            }
            append("جمعِ برنامهٔ روزهای باقی‌مانده: ${owner.formatMinutes(remainingTarget.toLong())}")
            append('\n')
            // This block is skipped when nothing was planned for past days, which also avoids
            // dividing by zero. The ratio uses integer division, so 150 done of 120 planned gives
            // 125 percent, capped at 999.
            if (plannedLong > 0) {
                val completionPercent = min(
                    999,
                    ((doneLong * 100) / plannedLong).toInt()
                )
                append(
                    "از روزهای گذشته: ${owner.formatMinutes(doneLong)} انجام شد از ${owner.formatMinutes(
                        plannedLong
                    )} برنامهٔ ریخته‌شده (${completionPercent.toPersianDigits()}٪)"
                )
                append('\n')
            }
        }.trim()
    }
}
