package app.presentation.jobs

import androidx.work.WorkManager
import com.solbetro.app.presentation.viewmodel.CalendarViewModel

/**
 * یادآور تسک را لغو می‌کند و کار زمان‌بندی‌شده‌ی آن را هم از WorkManager برمی‌دارد.
 */
internal suspend fun CalendarViewModel.taskReminderSchedulerJob(taskId: Long) {
    taskRepository.cancelReminder(taskId)
    val uniqueKey = "task_$taskId"
    // Cancels only work enqueued under exactly this name; for example, task 42 gives
    // "reminder_task_42".
    WorkManager.getInstance(appContext).cancelUniqueWork("reminder_$uniqueKey")
}
