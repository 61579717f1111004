/*
 * Sets up the application process by registering two notification channels, starting periodic
 * sync, chaining a logging crash handler in front of the existing one, and rescheduling daily and
 * birthday reminders on a background coroutine. sendReminder is the entry point for one reminder
 * type. It blocks on database reads for settings, study sessions and completed-task dates, and
 * reduces every timestamp to the start of its Persian calendar day. From those days it derives
 * whether today is active, how many days have gone by without activity and the current streak
 * length. It then builds birthday, streak or absence text and hands it to ReminderNotifier.
 */
package com.solbetro.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import app.billing.ReminderNotifier
import app.billing.ReminderScheduler
import app.session.PersianDate
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.StudySessionEntity
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Hilt without its Gradle plugin: the annotation names the base class, and the class extends the
// generated one.
@HiltAndroidApp(Application::class)
class SolbeTroApp : Hilt_SolbeTroApp() {

    /**
     * Filled by Hilt during super.onCreate, so it must not be read before that call returns or the
     * lateinit access throws.
     */
    @Inject
    lateinit var syncScheduler: SyncScheduler

    @Inject
    lateinit var database: AppDatabase

    /**
     * Everything after super.onCreate relies on the injected fields already being set.
     */
    override fun onCreate() {
        super.onCreate()

        // ========== ایجاد کانال‌های اعلان ==========
        val reminderChannel =
            NotificationChannel(
                "reminder_channel",
                "یادآورها",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = "یادآوری امتحانات و ددلاین‌ها"
                // Passing null audio attributes leaves the channel's sound playback attributes at
                // their defaults.
                setSound(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION), null)
                enableVibration(true)
            }

        // کانال تایمر با اهمیت کمتر
        val timerChannel =
            NotificationChannel(
                "timer_channel",
                "تایمر مطالعه",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = "اعلان تایمر مطالعه در حال اجرا"
                setShowBadge(false)
            }

        // Creating a channel whose ID already exists does not replace it. Only its name and
        // description can change, so importance and sound stay as first registered.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(reminderChannel)
        notificationManager.createNotificationChannel(timerChannel)

        // Any failure while scheduling sync is swallowed so that app startup still finishes.
        runCatching {
            syncScheduler.schedulePeriodicSync()
        }

        // The previous handler is captured before it is replaced, so the platform's normal crash
        // handling still runs after logging. If no previous handler exists, the exception is only
        // logged.
        val defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            Log.e(packageName, "Uncaught exception in ${thread.name}", throwable)
            defaultCrashHandler?.uncaughtException(thread, throwable)
        }

        // This scope is never cancelled. Rescheduling runs off the main thread and may still be in
        // progress after onCreate returns.
        // Each call has its own try block, so a failure in the daily reminders does not stop the
        // birthday reminder.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ReminderScheduler.rescheduleDailyReminders(this@SolbeTroApp)
            } catch (e: Exception) {
            }
            try {
                ReminderScheduler.scheduleBirthdayReminder(this@SolbeTroApp, null)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs each database read with runBlocking, which blocks the calling thread. Activity figures
     * are computed before the type is checked, and an unknown type shows nothing.
     */
    fun sendReminder(type: String) {
        val settings =
            runBlocking {
                database.userSettingsDao().getSettings()
            }

        // A missing settings row counts as notifications disabled.
        if (settings?.isNotificationsEnabled != true) {
            return
        }

        // بارگذاری داده‌های واقعی از دیتابیس
        val sessions =
            runBlocking {
                database.studySessionDao().getAllSessions()
            }
        val completedDays =
            runBlocking {
                database.academicTaskDao().getCompletedTaskDates()
            }
        val today = PersianDate.todayMillis()

        // Session start times and completed-task dates are merged, and each is collapsed to its
        // day start. For example, two sessions at 09:00 and 21:00 on the same Persian day become
        // one entry.
        val activeDays =
            (sessions.map(StudySessionEntity::startTime) + completedDays)
                .map { millis ->
                    val date = PersianDate.fromMillis(millis)
                    PersianDate.toMillis(date.year, date.month, date.day)
                }
                .toSet()

        // This membership test only works if todayMillis returns the same day-start value that
        // toMillis produces.
        val hasToday = today in activeDays

        // شمارش روزهای بی‌فعالیت از امروز به عقب (حداکثر ۳۱)
        var daysSinceLastActive = 0
        if (activeDays.isNotEmpty()) {
            val firstActiveDay = activeDays.min()
            var checkDay = today
            // Counts backwards from today, one day per step, until it reaches an active day,
            // passes the earliest active day, or the pre-increment goes past 30. For example, if
            // the only activity was two days ago, the loop checks today (count 1) and yesterday
            // (count 2), then stops on the active day, leaving 2. If no active day is found within
            // the range, the count exits at 31.
            while (checkDay >= firstActiveDay && !activeDays.contains(checkDay) && ++daysSinceLastActive <= 30) {
                checkDay -= 24 * 60 * 60 * 1000
            }
        }
        if (hasToday) {
            daysSinceLastActive = 0
        }

        // محاسبه استریک واقعی
        var streakCount = 0
        // When nothing is logged yet today, counting starts from yesterday, so an unbroken run
        // stays alive until the day ends. For example, activity yesterday and the day before, but
        // not today, gives a streak of 2.
        val streakStart = if (hasToday) today else today - 24 * 60 * 60 * 1000
        var checkDate = streakStart
        while (activeDays.contains(checkDate)) {
            streakCount++
            checkDate -= 24 * 60 * 60 * 1000
        }

        val title: String
        val message: String

        when (type) {
            // ════════════════════════════════════════════════════════════
            // تولد
            // ════════════════════════════════════════════════════════════
            "birthday" -> {
                val profile =
                    runBlocking {
                        database.profileDao().getProfile()
                    }
                // Each name part is trimmed, and then the joined string is trimmed again. A
                // missing profile or empty names therefore fall back to the default greeting
                // instead of leaving stray spaces.
                val firstName = profile?.firstName.orEmpty().trim()
                val lastName = profile?.lastName.orEmpty().trim()
                val fullName = "$firstName $lastName".trim()
                val displayName = fullName.ifBlank { "دوست عزیز" }

                title = "تولدت مبارک 🎉"
                message = "🎉 $displayName عزیز، تولدت مبارک! امیدواریم امسال تمام اهدافت توی دفتر برنامه‌ریزیت تیک بخورن"
                ReminderNotifier.showReminder(this, title, message)

                // تنظیم مجدد یادآوری تولد
                ReminderScheduler.scheduleBirthdayReminder(this, null)
            }

            // ════════════════════════════════════════════════════════════
            // هشدار استریک
            // ════════════════════════════════════════════════════════════
            "streak" -> {
                // Warns only when today is still unlogged and a streak from yesterday would be
                // lost.
                if (!hasToday && streakCount > 0) {
                    title = "هشدار استریک"
                    message = "امشب هنوز چیزی ثبت نکرده‌ای؛ اگه امروز ثبت نکنی، استریکت $streakCount روزه‌ات می‌پره!"
                    ReminderNotifier.showReminder(this, title, message)
                }
            }

            // ════════════════════════════════════════════════════════════
            // یادآوری عدم حضور طولانی‌مدت
            // ════════════════════════════════════════════════════════════
            "absence" -> {
                if (daysSinceLastActive >= 2) {
                    // Two idle days map to index 0 and 31 map to index 29, the last of the 30
                    // messages. The coerceIn call keeps any larger count on the final message.
                    val messageIndex = (daysSinceLastActive - 2).coerceIn(0, absenceMessages.lastIndex)
                    val absenceMessage = absenceMessages[messageIndex]

                    title = "یادآوری دوستانه"
                    message = absenceMessage
                    ReminderNotifier.showReminder(this, title, message)
                }
            }
        }
    }

    /**
     * The list order is significant, because each message's position encodes a specific number of
     * idle days.
     */
    companion object {
        // پیام‌های عدم حضور؛ اندیس برابر تعداد روزهای غیبت منهای ۲
        private val absenceMessages =
            listOf(
                "عجب! روز اولی یادت رفتم؟ 😮 من رو گوشیت نصب نکردن که دکور باشم! بیا امروزت رو ثبت کن.",
                "یعنی انقدر زود منو فروختی؟ 😒 بیا یه ساعت بزن لااقل دلم خوش باشه!",
                "ببینم! با یه دفترچه دیگه دوست شدی داری به من خیانت می‌کنی؟ 🤨 پاشو بیا اینجا ببینم!",
                "دارم گرد و خاک می‌گیرم اینجا! 🧹 واقعاً دلت میاد منو این‌جوری رها کنی؟",
                "پنج روزه حالمو نپرسیدی... یعنی انقدر زود تکراری شدم برات؟ 🥺 پاشو بیا یه تیک بزن آشتی کنیم!",
                "رفیق نیمه‌راه که می‌گن تویی؟ 😭 من این گوشه گوشی منتظرتم‌ها!",
                "یک هفته شد! رسماً داری منو می‌فرستی قبرستون اپلیکیشن‌های فراموش‌شده! ⚰️",
                "اصلاً برنامه نریز، باشه؟ فقط بیا یه سر بزن سلام کن برگرد! قبول؟ 🤝",
                "نکنه جا زدی؟ من فکر می‌کردم رفیقم محکم‌تر از این حرفاست! 😏",
                "۱۰ روز شد! تولد ۱۰ روزگیِ بی‌وفاییت مبارک! 🥳🎉 حداقل بیا یه تیک بزن کیکشو بخوریم!",
                "جدای از شوخی، روبهراهی؟ اگر خسته‌ای بیا با هم یه برنامه سبک و راحت بچینیم 🌱",
                "اگه تا امشب نیای، می‌رم تمام تیک‌های قبلیت رو پاک می‌کنم‌ها! 😜 (شوخی کردم، ولی بیا!)",
                "دیگه دارم به خودت و حافظه‌ات شک می‌کنم... اصلاً یادته من رو گوشیت نصبم؟ 🧐",
                "دو هفته برزخ! واقعاً ارزشش رو داشت که منو انقدر تنها بگذاری؟ 💔",
                "باشه اصلاً تقصیر من بود! 🤷‍♂️ بیا همه‌چیزو فراموش کنیم و از همین امروز دوباره شروع کنیم.",
                "باشه، قبول! شاید روزای شلوغی داری. ولی لازم نیست کلی کار ثبت کنی، فقط بیا بگو زنده‌ای! 👋",
                "داری مقاومت من رو امتحان می‌کنی؟ 🧐 من هنوز اینجام و ناامید نشدم!",
                "یادت میاد اون روزایی که کارات رو تیک می‌زدی چقدر کارت درست بود؟ اون حس خوب هنوز منتظرته ✨",
                "نکنه آیکون من رو قایم کردی اون ته‌ها که نبینیم؟ 🔍 بیا پیدام کن!",
                "۲۰ روز؟! رسماً داری رکورد بی‌وفایی رو می‌شکنی! 🏆 حداقل بیا یه سلام بکن دلتنگیت رفع بشه.",
                "می‌گن ۲۱ روز طول می‌کشه یه عادت شکل بگیره... نذار عادت بی‌برنامه‌گی جایگزین هدفات بشه 🛑",
                "اصلاً امروز هیچی نخون! فقط بیا ۵ دقیقه برنامه‌ی فردا رو بنویس، همین! 🤝",
                "رسماً رفتم توی لیست پرونده‌های گم‌شده! 🕵️‍♂️ اگه کسی ازت پرسید رفیق برنامه‌ریزت کجاست، بگو کُنج گوشی خاک می‌خوره!",
                "گذشته‌ها گذشته؛ مهم نیست ۲۴ روز نبودی، مهم اینه که امروز می‌تونی دوباره شروع کنی 🚀",
                "۲۵ روز پیش کجا بودی و الان کجایی؟ بیا دوباره فرمان زندگی رو بگیریم دستمون 🧭",
                "حتی ایلان ماسک هم یه زمانی برای برنامه‌ریزی می‌ذاره! 😉 پاشو بیا یه سر بزن.",
                "قرار نیست بابت این چند وقت بازخواستت کنم‌ها! صفرِ صفریم. بیا از نو شروع کنیم 🤍",
                "یک ماه داره پر می‌شه... بذار این قصه یه پایان خوش داشته باشه و امشب برگرد 📖",
                "من هنوز سر جامم، با همون اهدافی که روز اول با هم نوشتیم. منتظرم... ⏳",
                "۳۰ روز شد. مهم نیست چقدر فاصله افتاد؛ من همیشه اینجام تا هروقت خواستی دوباره بسازی، کمکت کنم. آماده‌ای؟ 🎯",
            )
    }
}
