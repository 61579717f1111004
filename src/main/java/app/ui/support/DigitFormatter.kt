package app.ui.support

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.solbetro.app.data.worker.ReminderWorker
import java.util.concurrent.TimeUnit

/** Persian digits for numbers shown in the UI, and the WorkManager reminder that posts at a given time. */
object DigitFormatter {
    // Latin and Arabic-Indic digits become Persian (Extended Arabic-Indic) ones; all else is kept.
    @JvmStatic
    fun toPersianDigits(value: Any): String = value.toString().map { ch ->
        when (ch) {
            in '0'..'9' -> '۰' + (ch - '0')
            in '٠'..'٩' -> '۰' + (ch - '٠')
            else -> ch
        }
    }.joinToString("")

    @JvmStatic fun format(value: Any): String = toPersianDigits(value)
    @JvmStatic fun formatCount(value: Any): String = toPersianDigits(value)
    @JvmStatic fun formatDigits(value: Any): String = toPersianDigits(value)
    @JvmStatic fun formatNumber(value: Any): String = toPersianDigits(value)
    @JvmStatic fun localizeDigits(value: String): String = toPersianDigits(value)

    // Persian or Arabic-Indic digits are read as Latin ones; null when the trimmed text is no Int.
    @JvmStatic
    fun parseNumber(value: String): Int? = value.trim().map { ch ->
        when (ch) {
            in '۰'..'۹' -> '0' + (ch - '۰')
            in '٠'..'٩' -> '0' + (ch - '٠')
            else -> ch
        }
    }.joinToString("").toIntOrNull()

    // One pending reminder per key, under "reminder_" + key (the name the cancellers use): a later call for the same key replaces it.
    @JvmStatic
    fun scheduleReminder(context: Context, key: String, title: String, fireAt: Long, content: String, prefix: String) {
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay((fireAt - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("title" to prefix + title, "content" to content, "uniqueKey" to key, "fireAt" to fireAt))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("reminder_$key", ExistingWorkPolicy.REPLACE, request)
    }
}
