/*
 * Schedules the app's reminder alarms and works out competition standing. Daily streak and absence
 * reminders are computed from the stored wake minute, moved out of the quiet-hours window by
 * shiftOutOfWindow, and handed to scheduleDailyAlarm, which registers a one-shot broadcast to
 * DailyNotificationReceiver tagged with a kind extra. The birthday reminder turns a stored day and
 * month name into a timestamp and is scheduled the same way. Request codes 5001, 5002 and 5003
 * identify the streak, absence and birthday alarms, so the cancel helpers must rebuild the
 * PendingIntent with the same code to match them. computeScheduleState merges fresh room and
 * leaderboard results into the previous CompetitionStats and keeps the old values where a lookup
 * failed.
 */
package app.billing

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import app.data.LeaderboardRepository
import app.data.RoomRepository
import app.session.DateFormatter
import app.session.PersianDate
import app.study.model.MemberRole
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.util.DailyNotificationReceiver
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/** The name ScheduleReminderCoroutine calls these helpers by. */
typealias CommonFactory = ReminderScheduler

object ReminderScheduler {
    /**
     * Normalizes a minute of day into 0..1439 and, if it falls inside the half-open quiet window
     * [start, end), moves it to one minute before the window starts. A null bound, or a start
     * equal to the end, disables the window. Example: 360 (06:00) with a 1380..420 window wraps
     * past midnight, 360 < 420 puts it inside, and the result is 1379 (22:59).
     */
    @JvmStatic
    fun shiftOutOfWindow(minuteOfDay: Int, windowStart: Int?, windowEnd: Int?): Int {
        var m = minuteOfDay
        // Only one day is added, so inputs from -1440 upward come out in range; rawWake minus 120
        // stays well inside that.
        if (m < 0) m += 1440
        if (m > 1439) m %= 1440
        if (windowStart == null || windowEnd == null || windowStart == windowEnd) return m
        val inWindow = if (windowStart < windowEnd) {
            m in windowStart until windowEnd
        } else {
            // از نیمه‌شب می‌گذره (مثلاً ۲۳:۰۰ تا ۰۷:۰۰)
            m >= windowStart || m < windowEnd
        }
        if (!inWindow) return m
        // یک دقیقه قبل از شروع بازه‌ی سکوت می‌ذاریم.
        m = (windowStart - 1 + 1440) % 1440
        return m
    }

    @JvmStatic
    fun rescheduleDailyReminders(context: Context) {
        // If the application is not SolbeTroApp, the existing alarms are left as they are.
        val appCtx = context.applicationContext as? SolbeTroApp ?: return
        // runBlocking holds the calling thread until the settings flow emits its first value, and
        // each of the reads below does the same.
        val current = runBlocking { appCtx.database.userSettingsDao().observeSettings().first() }
        // اعلان‌ها در تنظیمات خاموش است: یادآورهای روزانه لغو می‌شن.
        if (current != null && !current.isNotificationsEnabled) {
            cancelAlarm(context, 5001)
            cancelAlarm(context, 5002)
            return
        }
        val rawWake = runBlocking {
            // A missing row falls back to the entity's default wake minute, and the value is
            // clamped to 0..1439 before the offsets are applied.
            appCtx.database.userSettingsDao().observeSettings().map { it?.wakeMinutes ?: UserSettingsEntity().wakeMinutes }.first()
        }.coerceIn(0, 1439)
        val quietStart = runBlocking {
            appCtx.database.userSettingsDao().observeSettings().map { it?.quietHoursStart }.first()
        }
        val quietEnd = runBlocking {
            appCtx.database.userSettingsDao().observeSettings().map { it?.quietHoursEnd }.first()
        }
        // Streak is set 60 minutes and absence 120 minutes before wake, each moved out of quiet
        // hours. Example: wake 420 with quiet hours 1380..420 puts both at 1379.
        val streakMin = shiftOutOfWindow(rawWake - 60, quietStart, quietEnd)
        var absenceMin = shiftOutOfWindow(rawWake - 120, quietStart, quietEnd)
        // If the two land within five minutes of each other, absence goes five minutes before
        // streak; in the example, absence becomes 1374 (22:54).
        if (kotlin.math.abs(absenceMin - streakMin) < 5) absenceMin = (streakMin - 5 + 1440) % 1440
        scheduleDailyAlarm(context, "absence", 5002, absenceMin)
        scheduleDailyAlarm(context, "streak", 5001, streakMin)
    }

    @JvmStatic
    fun scheduleBirthdayReminder(context: Context, birthdayText: String?) {
        // An explicit birthdayText takes precedence; the stored profile birthDate is read only
        // when the argument is null.
        val appCtx = context.applicationContext as? SolbeTroApp ?: return
        val text = birthdayText ?: runBlocking {
            appCtx.database.profileDao().getProfile()?.birthDate
        }
        // A blank or absent date cancels any existing birthday alarm instead of scheduling one.
        if (text.isNullOrBlank()) {
            cancelBirthdayAlarm(context)
            return
        }
        val parsed = run {
            // Expects at least three space-separated parts: the day, a month name looked up in
            // PersianDate.MONTH_NAMES, and a third part that is never read.
            val parts = text.trim().split(" ")
            // Day digits may be Persian, Arabic-Indic or Latin, e.g. ۰۵ maps to 0 and 5 and parses
            // to 5. An empty day part from doubled spaces yields no digits and parses to null.
            if (parts.size >= 3) {
                // ارقام فارسی و عربی به رقم لاتین تبدیل می‌شن؛ هر نویسه‌ی دیگه روز رو نامعتبر می‌کنه
                val day = parts[0].map { ch ->
                    when (ch) {
                        in '\u06f0'..'\u06f9' -> ch - '\u06f0'
                        in '\u0660'..'\u0669' -> ch - '\u0660'
                        in '0'..'9' -> ch - '0'
                        else -> null
                    }
                }.let { digits -> if (digits.contains(null)) null else digits.joinToString("").toIntOrNull() }
                // indexOf returns -1 for an unknown name, which becomes 0 and fails the month > 0
                // check.
                val month = PersianDate.MONTH_NAMES.indexOf(parts[1]) + 1
                if (day != null && month > 0) {
                    val today = DateFormatter.today()
                    val year = today.year
                    // The alarm is set 9 hours (32,400,000 ms) after the timestamp DateFormatter
                    // gives for that date in the current year. If that moment has already passed,
                    // the same date in the next year is used.
                    val targetMs = DateFormatter.toTimestamp(year, month, day) + 9 * 3600_000L
                    if (targetMs > System.currentTimeMillis()) targetMs else {
                        DateFormatter.toTimestamp(year + 1, month, day) + 9 * 3600_000L
                    }
                } else null
            } else null
        } ?: run {
            // An unparseable date also cancels the existing alarm, and the early return skips
            // scheduling.
            cancelBirthdayAlarm(context)
            return
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, DailyNotificationReceiver::class.java).apply {
            putExtra("kind", "birthday")
        }
        // Request code 5003 identifies the birthday alarm, and FLAG_UPDATE_CURRENT replaces the
        // kind extra on an existing PendingIntent with the same code.
        val pendingIntent = android.app.PendingIntent.getBroadcast(context, 5003, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        // قبل از ست کردن آلارم، آلارم فعلی لغو می‌شه
        alarmManager.cancel(pendingIntent)
        // From Android 12, exact alarms need permission; without it an inexact alarm, which may be
        // deferred, is set instead. The alarm fires once and nothing here repeats it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, parsed, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, parsed, pendingIntent)
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, parsed, pendingIntent)
        }
    }

    @JvmStatic
    fun cancelBirthdayAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Extras play no part when PendingIntents are matched, so this intent without a kind extra
        // still matches the alarm scheduled under code 5003.
        val intent = Intent(context, DailyNotificationReceiver::class.java)
        val pendingIntent = android.app.PendingIntent.getBroadcast(context, 5003, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
        // Cancelling the PendingIntent as well as the alarm also removes the cached token.
        pendingIntent.cancel()
    }

    @JvmStatic
    fun cancelAlarm(context: Context, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, DailyNotificationReceiver::class.java)
        // Matches an alarm from scheduleDailyAlarm, such as 5001 or 5002, by request code alone,
        // because the kind extra is ignored in matching.
        val pendingIntent = android.app.PendingIntent.getBroadcast(context, requestCode, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /**
     * Removes C0 controls other than tab, line feed and carriage return, plus DEL, the C1
     * controls, the 202D/202E overrides and the 2066–2069 isolates, then cuts the result to
     * maxLength. A maxLength of zero or less means no limit. Example: a, U+202E, b with maxLength
     * 1 gives a.
     */
    @JvmStatic
    fun sanitizeInput(input: String, maxLength: Int): String {
        if (input.isEmpty()) return input
        val builder = StringBuilder(input.length)
        for (ch in input) {
            // نویسه‌های کنترلی (به‌جز tab و خط جدید) و نویسه‌های کنترل جهت متن حذف می‌شن
            val drop = ch in '\u0000'..'\u0008' || ch == '\u000b' || ch == '\u000c' ||
                ch in '\u000e'..'\u001f' || ch == '\u007f' || ch in '\u0080'..'\u009f' ||
                ch == '\u202d' || ch == '\u202e' || ch in '\u2066'..'\u2069'
            if (!drop) builder.append(ch)
        }
        val s = builder.toString()
        // The cut counts UTF-16 code units and happens after filtering, so removed characters do
        // not use up the limit.
        return if (maxLength > 0) s.take(maxLength) else s
    }

    /** [sanitizeInput] under the name ScheduleReminderCoroutine calls it by. */
    @JvmStatic
    fun text(input: String, maxLength: Int): String = sanitizeInput(input, maxLength)

    @JvmStatic
    fun scheduleDailyAlarm(context: Context, kind: String, requestCode: Int, minuteOfDay: Int) {
        // IMPORTANT: تایم‌زون ایران برای محاسبه دقیق ساعت
        val tzIran = java.util.TimeZone.getTimeZone("Asia/Tehran")
        // Negative minutes wrap by one day, e.g. -30 becomes 1410; larger values are reduced
        // modulo 1440.
        var reminderMinutes = minuteOfDay
        if (reminderMinutes < 0) reminderMinutes += 1440
        reminderMinutes %= 1440
        var calendar = Calendar.getInstance(tzIran)
        // The current minute is read from the same Tehran calendar, so the comparison below is in
        // Tehran local time.
        val nowMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        calendar.set(Calendar.HOUR_OF_DAY, reminderMinutes / 60)
        calendar.set(Calendar.MINUTE, reminderMinutes % 60)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // A reminder at or before the current minute moves to tomorrow. Example: at 08:30 (510), a
        // reminder of 420 is set for 07:00 tomorrow, and a reminder equal to 510 also moves a day
        // ahead.
        if (reminderMinutes <= nowMinutes) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, DailyNotificationReceiver::class.java).apply {
            putExtra("kind", kind)
        }
        // The request code keeps each kind's alarm separate, so one kind does not overwrite
        // another, and FLAG_UPDATE_CURRENT refreshes the kind extra on an existing PendingIntent.
        val pendingIntent = android.app.PendingIntent.getBroadcast(context, requestCode, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        // قبل از ست کردن آلارم، آلارم فعلی لغو می‌شه
        alarmManager.cancel(pendingIntent)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    /**
     * Builds new CompetitionStats from prev, or from a default instance when prev is null, and
     * overwrites only the fields whose lookups succeeded. Room fields change only when myRooms
     * succeeds, and the top-10 and top-3 flags change only when getUserRank succeeds.
     */
    suspend fun computeScheduleState(
        room: RoomRepository,
        leaderboard: LeaderboardRepository,
        prev: CompetitionStats?
    ): CompetitionStats {
        val safePrev = prev ?: CompetitionStats()
        var isInRoom = safePrev.isInRoom
        var isRoomOwner = safePrev.isRoomOwner
        var roomMemberCount = safePrev.roomMemberCount
        var roomRank = safePrev.roomRank
        var leaderboardTop10 = safePrev.leaderboardTop10
        var leaderboardTop3 = safePrev.leaderboardTop3

        // All three lookups run one after another before any result is checked. roomLeaderboard is
        // called only when both a room and a user ID are known.
        val myRoomResult = room.myRooms()
        val userIdResult = room.currentUserId()
        val rankResult = leaderboard.getUserRank()

        // 1. موقعیت در اتاق؛ در صورت خطا وضعیت قبلی حفظ می‌شه
        if (myRoomResult.isSuccess) {
            val myRoom = myRoomResult.getOrNull()
            // A successful null room means no room: owner is false, the member count is 0 and,
            // below, the rank is 0.
            isInRoom = myRoom != null
            isRoomOwner = myRoom?.myRole == MemberRole.OWNER
            roomMemberCount = myRoom?.memberCount?.toInt() ?: 0

            // محاسبه رتبه در اتاق
            roomRank = if (myRoom == null) 0 else {
                val userId = userIdResult.getOrNull()
                // A failed user ID lookup keeps the previous rank, while a successful null ID
                // resets the rank to 0.
                if (userIdResult.isFailure) safePrev.roomRank else if (userId == null) 0 else {
                    val entriesResult = room.roomLeaderboard(myRoom.roomId)
                    if (entriesResult.isFailure) safePrev.roomRank
                    else {
                        val entries = entriesResult.getOrNull()
                        if (entries == null) 0 else {
                            val index = entries.indexOfFirst { it.userId == userId }
                            // Rank is the 1-based position in the room leaderboard list. For
                            // example, entries A, B, C with user B give rank 2, and a user who is
                            // not listed gives 0.
                            if (index == -1) 0 else index + 1
                        }
                    }
                }
            }
        }

        // 2. موقعیت در لیدربورد جهانی
        if (rankResult.isSuccess) {
            // A null rank clears both flags; rank 7 sets top 10 to true and top 3 to false.
            val worldRank = rankResult.getOrNull()?.rank
            leaderboardTop10 = worldRank != null && worldRank <= 10
            leaderboardTop3 = worldRank != null && worldRank <= 3
        }

        // The arguments are positional, so their order must match the CompetitionStats
        // constructor.
        return CompetitionStats(
            isInRoom,
            isRoomOwner,
            roomMemberCount,
            roomRank,
            leaderboardTop10,
            leaderboardTop3
        )
    }
}
