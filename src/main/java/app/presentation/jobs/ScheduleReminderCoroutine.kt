/*
 * Cleans and saves a new calendar task, posts a notification announcing it and schedules an alarm
 * for the saved task id. A title that is blank after cleaning stops everything before anything is
 * saved.
 */
package app.presentation.jobs

import app.billing.CommonFactory
import app.session.DateFormatter
import app.study.model.AcademicTask
import app.study.model.EventKind
import com.solbetro.app.presentation.viewmodel.CalendarViewModel

/** Saves a new calendar task, posts a reminder notification and schedules its alarm. */
suspend fun scheduleReminderCoroutine(
    title: String,
    description: String,
    vm: CalendarViewModel,
    subjectId: Long?,
    dateMillis: Long,
    eventType: EventKind,
    alarmMinutesBefore: Int?,
) {
    // Both texts pass through CommonFactory.text with a limit of 3000 and are then trimmed.
    val cleanTitle = CommonFactory.text(title, 3000).trim().toString()
    if (cleanTitle.isBlank()) return
    val cleanDesc = CommonFactory.text(description, 3000).trim().toString()
    val task = AcademicTask(
        0L,
        cleanTitle,
        subjectId,
        dateMillis,
        eventType,
        cleanDesc,
        false,
        0,
        alarmMinutesBefore
    )
    // The id returned by saveTask is the one the alarm is scheduled against.
    val id = vm.taskRepository.saveTask(task)

    val formattedDate = DateFormatter.fromMillis(dateMillis).formatShort()

    // Label for the notification title, by event type position
    val eventLabel = when (eventType.ordinal) {
        0 -> "امتحان"
        1 -> "میان\u200cترم"
        2 -> "تکلیف"
        3 -> "ارائه"
        else -> "ددلاین"
    }

    vm.notificationRepository.createNotification(
        title = "$eventLabel جدید",
        text = "«$cleanTitle» برای $formattedDate برنامه\u200cریزی شد",
        typeName = "REMINDER"
    )

    // alarmMinutesBefore is passed through as given, including null.
    vm.scheduleExamReminder(id, cleanTitle, dateMillis, alarmMinutesBefore)
}
