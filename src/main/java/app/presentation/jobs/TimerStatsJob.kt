package app.presentation.jobs

import app.billing.StudyTimer
import app.session.PersianDate
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import kotlinx.coroutines.flow.first

/**
 * Loads the stats of one subject for the timer screen:
 * subject info, total minutes, and today's and this week's minutes
 * from study sessions and day plans.
 */
internal suspend fun loadTimerStats(vm: TimerViewModel, subId: Long) {

    // first() takes a single snapshot rather than observing, so the stats do not refresh by
    // themselves.
    val dbSub = vm.settingsRepository.observeAll().first()
        .firstOrNull { it.id == subId }

    val totalMinutes = dbSub?.totalStudyMinutes ?: 0L

    /* ===============================
    Subject info comes from the running timer when it runs
    another subject, otherwise from the database.
    =============================== */
    val timerInfo = StudyTimer.stateFlow.value
    val timerSubId = timerInfo.subjectId
    val timerSubName = timerInfo.subjectName
    val timerSubIcon = timerInfo.subjectIcon
    val timerSubColor = timerInfo.subjectColor

    // A timer subject id of 0 is treated as no timer subject. Timer values are used only when the
    // timer runs a different subject.
    val subjectName = if (timerSubId != 0L && timerSubId != subId) {
        timerSubName
    } else {
        dbSub?.name ?: "نامشخص"
    }

    val subjectIcon = if (timerSubId != 0L && timerSubId != subId) {
        timerSubIcon
    } else {
        dbSub?.icon ?: "📖"
    }

    val subjectColor = if (timerSubId != 0L && timerSubId != subId) {
        timerSubColor
    } else {
        dbSub?.color ?: 0xFF5B9BD5
    }

    /* ===============================
    Today and week boundaries
    =============================== */

    val todayStart = PersianDate.todayStartMillis()

    val weekStart = PersianDate.weekStartMillis()
    // 7 × 86,400,000 = 604,800,000 ms; subtracting 1 makes the inclusive range end on the week's
    // last millisecond.
    val weekEnd = weekStart + 604_799_999L // last millisecond of the 7th day

    /* ===============================
    Minutes from DayPlans
    =============================== */

    val allDayPlans = vm.dayPlanRepository.observeDayPlans().first()
    // Equality only matches plans whose date is stored as the exact day-start millis.
    val todayPlanMinutes = allDayPlans.filter {
        it.date == todayStart && it.subjectId == subId
    }.sumOf { it.actualMinutes ?: 0 }
    val weekPlanMinutes = allDayPlans.filter {
        it.date in weekStart..weekEnd && it.subjectId == subId
    }.sumOf { it.actualMinutes ?: 0 }

    /* ===============================
    Minutes from completed Study Sessions
    =============================== */

    val allSessions = vm.sessionRepository.observeSessions().first()
    // Seconds are summed before dividing, so partial minutes add up. For example, 90 s + 90 s =
    // 180 s gives 3 minutes, while dividing each session would give 2.
    val todayMinutes = allSessions.filter {
        it.subjectId == subId && it.isCompleted && it.startTime >= todayStart
    }.sumOf { it.durationSeconds.toLong() } / 60
    // Unlike the plan range, this has no upper bound, so sessions after weekEnd also count.
    val weekMinutes = allSessions.filter {
        it.subjectId == subId && it.isCompleted && it.startTime >= weekStart
    }.sumOf { it.durationSeconds.toLong() } / 60

    /* ===============================
    Update UI State
    =============================== */

    vm._uiState.value = vm._uiState.value.copy(
        subjectName = subjectName,
        subjectIcon = subjectIcon,
        subjectColor = subjectColor,
        targetHours = dbSub?.targetHours ?: 0,
        totalStudyMinutes = totalMinutes,
        weekRecordedMinutes = weekMinutes,
        weekTargetMinutes = weekPlanMinutes,
        todayRecordedMinutes = todayMinutes,
        todayTargetMinutes = todayPlanMinutes
    )
}
