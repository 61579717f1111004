/*
 * Posts a reminder notification from the work request's input data, skipping it when the job runs
 * more than ten minutes after its "fireAt" time. The notification id comes from the unique key, or
 * the title when there is none, so posts with the same key reuse one id. Any exception ends the
 * work as failure, not retry.
 */
package com.solbetro.app.data.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing.ReminderNotifier
import kotlin.math.abs

class ReminderWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        return try {
            val fireAt = inputData.getLong("fireAt", 0L)
            // A missing or zero fireAt turns off the lateness check; otherwise, with fireAt at
            // 12:00:00, a run at 12:10:01 is skipped but still counts as success.
            if (fireAt > 0 && System.currentTimeMillis() > fireAt + (10 * 60_000L)) {
                // یادآور دیر اجرا شده — اسکیپ کن
                return Result.success()
            }

            val title = inputData.getString("title") ?: "یادآوری"
            val message = inputData.getString("content") ?: "یک کار در پیش دارید!"
            val key = inputData.getString("uniqueKey") ?: title

            // پایداری نوتیفیکیشن بر اساس کلید یکتا
            val id = (key.hashCode().let { if (it == Int.MIN_VALUE) 1 else abs(it) })

            ReminderNotifier.postReminder(id, applicationContext, title, message)

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object
}
