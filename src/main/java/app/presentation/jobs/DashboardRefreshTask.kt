/*
 * Recomputes the dashboard's figures for today and for the week from plans, subjects, routines and
 * time logs that are already loaded, and writes each result into a state holder on the view model.
 * Today's start and the week's start are read once per run, so every value from one call uses the
 * same day boundaries. Today's routines drive both the plan map and the actual-minutes map. Week
 * plans grouped by subject drive the targets, the weekdays and the subject list.
 */
package app.presentation.jobs

import app.session.DateFormatter
import app.study.model.DayPlan
import app.study.model.Routine
import app.study.model.StudySession
import app.study.model.Subject
import com.solbetro.app.presentation.viewmodel.DashboardViewModel

class DashboardRefreshTask(
    private val sessions: List<DayPlan>,
    private val subjects: List<Subject>,
    private val routines: List<Routine>,
    private val viewModel: DashboardViewModel,
    private val timeLogs: List<StudySession>
) {
    fun run() {
        val todayMs   = DateFormatter.todayStart()
        val weekStart = DateFormatter.weekStart()
        // Last millisecond of the 7-day week
        val weekEnd   = weekStart + 604_799_999L

        // ── Today's data ──────────────────────────────────────────
        val todayPlans     = sessions.filter { it.date == todayMs }
        val todaySubjects  = subjects.filter { s -> todayPlans.any { it.subjectId == s.id } }
        val todayRoutineIds = todayPlans.mapNotNull { it.routineId }.toSet()
        // Active routines planned today, plus active non-variable routines
        val todayRoutines  = (routines.filter { it.isActive && it.id in todayRoutineIds } +
            routines.filter { it.isActive && !it.isVariable })
            .distinctBy { it.id }

        viewModel._todayPlans.value       = todayPlans
        viewModel._todaySubjects.value    = todaySubjects
        viewModel._todayRoutines.value    = todayRoutines
        // Only today's plans with a routine count here. If two plans share a routine, associate
        // keeps the last plan's minutes.
        viewModel._routineTargets.value   = todayPlans.filter { it.routineId != null }.associate { it.routineId!! to it.targetMinutes }

        // Upcoming planned sessions per routine, used when a routine has no plan today
        val upcomingPlansByRoutine = sessions
            .filter { it.routineId != null && it.targetMinutes > 0 && it.date >= todayMs }
            .groupBy { it.routineId!! }
        // Each routine resolves to today's plan first. If there is none, it takes its earliest
        // upcoming plan with a positive target. Otherwise it gets a new plan dated today with the
        // routine's default minutes.
        viewModel._routinePlans.value = todayRoutines.associate { routine ->
            routine.id to (todayPlans.firstOrNull { it.routineId == routine.id }
                ?: upcomingPlansByRoutine[routine.id]?.minByOrNull { it.date }
                ?: DayPlan(date = todayMs, subjectId = null, routineId = routine.id, targetMinutes = routine.defaultMinutes))
        }
        // The value is null when no plan for that routine exists today.
        viewModel._routineActualMinutes.value = todayRoutines.associate { routine ->
            routine.id to todayPlans.find { it.routineId == routine.id }?.actualMinutes
        }
        // Seconds are summed per subject before the division. For example, logs of 90 s and 90 s
        // give 180 / 60 = 3 minutes rather than 1 + 1 = 2. Logs have only a lower time bound.
        viewModel._subjectStudyMinutes.value = timeLogs
            .filter { it.startTime >= todayMs && it.isCompleted && it.subjectId != null }
            .groupBy { it.subjectId!! }
            .mapValues { (_, logs) -> logs.sumOf { it.durationSeconds.toLong() } / 60L }

        // ── Week data ─────────────────────────────────────────────
        val weekPlans        = sessions.filter { it.date in weekStart..weekEnd }
        val weekPlansWithSub = weekPlans.filter { it.subjectId != null }
        val weekPlansBySubject = weekPlansWithSub.groupBy { it.subjectId!! }

        val weekTargetBySubject = weekPlansBySubject.mapValues { (_, plans) -> plans.sumOf { it.targetMinutes } }
        viewModel._weekTargetBySubject.value = weekTargetBySubject

        // The weekday index is the number of whole days since weekStart. For example, weekStart +
        // 2 days + 5 h gives 2. Indices outside 0..6 are dropped, and the rest are deduplicated
        // and sorted.
        val subjWeekdays = weekPlansBySubject.mapValues { (_, plans) ->
            plans.mapNotNull { plan ->
                ((plan.date - weekStart) / 86_400_000L).takeIf { it in 0L until 7L }?.toInt()
            }
                .distinct()
                .sorted()
        }
        viewModel._subjectWeekdays.value = subjWeekdays

        val weekTarget = weekPlansWithSub.sumOf { it.targetMinutes }
        viewModel._weekTargetMinutes.value = weekTarget
        // This counts distinct dates that have a subject plan, not distinct subjects.
        viewModel._activeDayCount.value    = weekPlansWithSub.map { it.date }.distinct().size

        // ── Subjects for week ─────────────────────────────────────
        val weekSubjects = subjects.filter { subj ->
            weekTargetBySubject.containsKey(subj.id)
        }
        // The order follows the subjects list, not the grouping order.
        viewModel._weekSubjects.value = weekSubjects
    }
}
