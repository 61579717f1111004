/*
 * Saves a finished timer session straight into the local database and queues it for sync. run adds
 * up today's studied seconds and refuses the save when the day would pass 86,400 seconds. It then
 * checks that the subject still exists, inserts the session, marks its sync UUID pending and asks
 * for an immediate sync. Any failure other than cancellation ends in a user notification instead
 * of an exception.
 */
package app.billing

import android.util.Log
import app.di.DatabaseEntryPoint
import app.di.SessionSaverEntryPoint
import app.session.PersianDate
import app.ui.support.DigitFormatter
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.util.TimerService
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.UUID

/** ذخیرهٔ مستقیم جلسه در دیتابیس. */
internal class DirectSessionSaver(
    private val service: TimerService,
    private val durationMillis: Long,
    private val subjectId: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // The same AppDatabase singleton that SolbeTroApp has injected.
            val db = EntryPointAccessors.fromApplication(service.applicationContext, DatabaseEntryPoint::class.java).appDatabase()
            val sessionDao = db.studySessionDao()
            val dayPlanDao = db.dayPlanDao()
            val endTime = System.currentTimeMillis()
            // The duration is in whole seconds, with a floor of one: 500 ms becomes 1 second and
            // 90,500 ms becomes 90.
            val durationSeconds = (durationMillis / 1000).coerceAtLeast(1).toInt()
            val todayStart = PersianDate.todayStartMillis()

            // بودجهٔ روزانه: جلسه‌های کامل‌شدهٔ امروز + دقایق روتین؛ در صورت خطا صفر در نظر گرفته می‌شود
            val alreadyStudied: Long = runCatching {
                val todaySessionSeconds = sessionDao.observeTotalSeconds(todayStart, Long.MAX_VALUE).first()
                val todayRoutineSeconds = dayPlanDao.getTotalRoutineSecondsToday(todayStart)
                todaySessionSeconds.toLong() + todayRoutineSeconds.toLong()
            }.getOrDefault(0L)
            // 86,400 is the number of seconds in one day. With 86,000 already used, a 600-second
            // session totals 86,600 and is rejected.
            val wouldExceed = durationSeconds + alreadyStudied > 86_400L
            if (wouldExceed) {
                Log.e("TimerService", "جلسه ذخیره نشد — شبانه\u200cروز پر است (durationSeconds=$durationSeconds, used=$alreadyStudied)")
                // The warning gets whole minutes, so that 600-second session reports 10.
                ReminderNotifier.showUnsavedSessionWarning(service.applicationContext, durationSeconds / 60)
                return
            }

            // اگر subjectId به یک موضوعِ موجود اشاره نکند، null ذخیره شود
            val subjectExists = if (subjectId > 0L) sessionDao.subjectExists(subjectId) else false
            val validSubjectId = if (subjectExists) subjectId else null
            Log.d("TimerService", "saveSessionDirectly: subjectId=$subjectId exists=$subjectExists duration=$durationSeconds")

            // The entity is built with the raw subjectId and then copied, so a missing or
            // non-positive subject is stored as null. The start time uses the unrounded duration
            // in milliseconds.
            val session = StudySessionEntity(
                0L,
                UUID.randomUUID().toString(),
                subjectId,
                endTime - durationMillis,
                endTime,
                durationSeconds,
                true,
                false,
                "",
                endTime,
                System.currentTimeMillis(),
                null,
            ).copy(subjectId = validSubjectId)
            sessionDao.insertSession(session)
            // This runs only after a successful insert, so a failed insert never leaves a pending
            // marker for a row that does not exist.
            db.syncDao().markPending("study_sessions", session.syncUuid, System.currentTimeMillis())

            // درخواست همگام‌سازی فوری؛ خطای آن نادیده گرفته می‌شود
            runCatching {
                EntryPointAccessors.fromApplication(
                    service.applicationContext,
                    SessionSaverEntryPoint::class.java,
                ).syncScheduler().enqueueSyncNow()
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // save.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and the user is warned that the session was not saved.
            Log.e("TimerService", "ذخیره\u0654 مستقیم جلسه شکست خورد", e)
            // Minutes are floored from milliseconds before they are formatted for the notification
            // text.
            val minutes = DigitFormatter.toPersianDigits((durationMillis / 60_000).toInt())
            ReminderNotifier.showReminder(service.applicationContext, "جلسه ذخیره نشد", "جلسهٔ $minutes دقیقه‌ای ذخیره نشد.")
        }
    }
}
