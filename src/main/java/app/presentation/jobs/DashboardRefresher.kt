/*
 * Cancels task reminders against the current time; runCatching discards any failure.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.DashboardViewModel

suspend fun DashboardViewModel.refreshDashboard() {
        runCatching {
            academicTaskRepository.cancelExpiredReminders(System.currentTimeMillis())
        }
    }
