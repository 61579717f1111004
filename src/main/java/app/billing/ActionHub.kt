/*
 * Builds the achievement list from merged study sessions, the profile and an ExtraStats bundle,
 * and supplies the day-based streak helpers that list uses. Days are Persian calendar dates turned
 * into day numbers, so streak checks only compare numbers that differ by one. Flashcard reviews
 * join the sessions as StudySession objects with negated ids and no subject.
 */
package app.billing

import app.session.PersianDate
import app.study.model.Achievement
import app.study.model.AchievementCategory
import app.study.model.FlashcardReviewSession
import app.study.model.Profile
import app.study.model.StudySession

/** The achievement list and the session helpers its callers (AchievementsViewModel, the watcher) share. */
object ActionHub {
    /** Sessions and flashcard reviews as one list; each review becomes a session with a negated id and no subject. */
    fun mergeSessionsAndReviews(sessions: List<StudySession>, reviews: List<FlashcardReviewSession>): ArrayList<StudySession> =
        ArrayList(sessions + reviews.map {
            // The end is the start plus the seconds in milliseconds: a review starting at
            // 1,000,000 ms and lasting 90 s ends at 1,090,000.
            StudySession(
                id = -it.id,
                subjectId = null,
                startTime = it.startedAt,
                endTime = it.startedAt + it.durationSeconds * 1000L,
                durationSeconds = it.durationSeconds,
                createdAt = it.createdAt
            )
        })

    /**
     * PersianDate.fromMillis decides which date a timestamp falls on; two timestamps on the same
     * date give the same day number.
     */
    private fun dayNumber(millis: Long): Long = PersianDate.fromMillis(millis).let { PersianDate.toDayNumber(it.year, it.month, it.day) }

    /** Longest run of consecutive days that contain at least one timestamp; days 1, 2, 4, 5 and 6 give 3. */
    fun longestStreakFromTimestamps(timestamps: List<Long>): Int {
        var longest = 0
        var run = 0
        var previous = Long.MIN_VALUE
        // Duplicates are removed before sorting, so two sessions on one day neither break nor
        // lengthen a run; previous starts at Long.MIN_VALUE, so adding 1 cannot overflow and the
        // first day always starts a run of 1.
        for (day in timestamps.map(::dayNumber).distinct().sorted()) {
            run = if (day == previous + 1) run + 1 else 1
            longest = maxOf(longest, run)
            previous = day
        }
        // An empty list never enters the loop, so the result is 0.
        return longest
    }

    /**
     * Days in a row with a timestamp, counted back from today; without one today the count starts
     * from yesterday, as the dashboard's streak, since today's study can still keep the run.
     */
    fun currentStreakFromTimestamps(timestamps: List<Long>, now: Long = System.currentTimeMillis()): Int {
        val days = timestamps.map(::dayNumber).toSet()
        var day = dayNumber(now)
        // Example: study on days 8 and 9 with today 10 gives 2; with study on 10 as well it gives
        // 3; with nothing on 9 or 10 it gives 0.
        if (day !in days) day--
        var streak = 0
        while (day in days) {
            streak++
            day--
        }
        return streak
    }

    /**
     * The achievements, from the merged [sessions] (study minutes and streaks), the [profile] and
     * the counters of [stats]: a short ladder of targets for a counter that grows, one target of 1
     * for a yes/no.
     */
    fun buildAchievements(sessions: List<StudySession>, profile: Profile?, stats: ExtraStats): List<Achievement> {
        // add turns one counter value into one achievement per spec, so every spec in a call is
        // judged against the same value; yes maps a flag to 1 or 0 for a single target of 1.
        val list = ArrayList<Achievement>()
        fun add(category: AchievementCategory, value: Int, unit: String, vararg specs: AchievementSpec) =
            specs.forEach { list.add(it.toAchievement(category, value.toLong(), unit)) }
        fun yes(flag: Boolean) = if (flag) 1 else 0
        // Minutes are floored per session before summing: sessions of 90 s and 150 s count 1 + 2 =
        // 3 minutes, not 4.
        val minutes = sessions.sumOf { it.durationSeconds / 60 }
        // Streak days come from createdAt, not startTime, so a session counts on the day its row
        // was created.
        val timestamps = sessions.map { it.createdAt }
        val day = "روز"
        val once = ""

        add(AchievementCategory.STUDY, minutes, "دقیقه",
            AchievementSpec("study_1h", "اولین ساعت", "یک ساعت مطالعه کن", "📖", 60),
            AchievementSpec("study_10h", "ده ساعت مطالعه", "ده ساعت مطالعه کن", "📚", 600),
            AchievementSpec("study_50h", "پنجاه ساعت مطالعه", "پنجاه ساعت مطالعه کن", "🎓", 3000),
            AchievementSpec("study_100h", "صد ساعت مطالعه", "صد ساعت مطالعه کن", "🏅", 6000))
        // The current streak uses the default now, so the same sessions can give a different list
        // on a later day.
        add(AchievementCategory.STREAK, ActionHub.currentStreakFromTimestamps(timestamps), day,
            AchievementSpec("streak_3", "سه روز پشت سر هم", "سه روز پیاپی مطالعه کن", "🔥", 3),
            AchievementSpec("streak_7", "یک هفته پیوسته", "هفت روز پیاپی مطالعه کن", "🔥", 7))
        // The record streak is kept apart from the current one: a past 14-day run still meets
        // longest_14 after the current streak has dropped to 0.
        add(AchievementCategory.STREAK, longestStreakFromTimestamps(timestamps), day,
            AchievementSpec("longest_14", "دو هفته پیوسته", "رکورد چهارده روز پیاپی مطالعه", "⚡", 14),
            AchievementSpec("longest_30", "یک ماه پیوسته", "رکورد سی روز پیاپی مطالعه", "⚡", 30))
        add(AchievementCategory.STREAK, stats.studyDaysLast30, day,
            AchievementSpec("active_10", "ده روز فعال", "ده روز از سی روز اخیر مطالعه کن", "📅", 10),
            AchievementSpec("active_20", "بیست روز فعال", "بیست روز از سی روز اخیر مطالعه کن", "📅", 20))
        add(AchievementCategory.NOTES, stats.notesCount, "یادداشت",
            AchievementSpec("notes_1", "اولین یادداشت", "یک یادداشت بنویس", "📝", 1),
            AchievementSpec("notes_10", "ده یادداشت", "ده یادداشت بنویس", "🗒️", 10),
            AchievementSpec("notes_50", "پنجاه یادداشت", "پنجاه یادداشت بنویس", "📒", 50))
        add(AchievementCategory.PLANNING, stats.routinePlanDays, day,
            AchievementSpec("plan_1", "اولین برنامه", "برای یک روز برنامه بریز", "🗓️", 1),
            AchievementSpec("plan_7", "یک هفته برنامه", "برای هفت روز برنامه بریز", "🗓️", 7),
            AchievementSpec("plan_30", "یک ماه برنامه", "برای سی روز برنامه بریز", "🗓️", 30))
        add(AchievementCategory.PLANNING, stats.routineRecordedDays, day,
            AchievementSpec("recorded_7", "هفت روز ثبت", "برای هفت روز مطالعه‌ی برنامه را ثبت کن", "✅", 7),
            AchievementSpec("recorded_30", "سی روز ثبت", "برای سی روز مطالعه‌ی برنامه را ثبت کن", "✅", 30))
        add(AchievementCategory.FLASHCARDS, stats.flashcardCount, "کارت",
            AchievementSpec("cards_1", "اولین فلش‌کارت", "یک فلش‌کارت بساز", "🃏", 1),
            AchievementSpec("cards_50", "پنجاه فلش‌کارت", "پنجاه فلش‌کارت بساز", "🃏", 50),
            AchievementSpec("cards_200", "دویست فلش‌کارت", "دویست فلش‌کارت بساز", "🃏", 200))
        add(AchievementCategory.FLASHCARDS, stats.reviewSessionsCount, "جلسه",
            AchievementSpec("reviews_1", "اولین مرور", "یک جلسه‌ی مرور فلش‌کارت انجام بده", "🔁", 1),
            AchievementSpec("reviews_10", "ده جلسه‌ی مرور", "ده جلسه‌ی مرور فلش‌کارت انجام بده", "🔁", 10))
        add(AchievementCategory.FLASHCARDS, stats.reviewMinutes, "دقیقه",
            AchievementSpec("review_60m", "یک ساعت مرور", "یک ساعت فلش‌کارت مرور کن", "⏱️", 60))
        add(AchievementCategory.FLASHCARDS, stats.reviewCards, "کارت",
            AchievementSpec("reviewed_100", "صد کارت مرورشده", "صد کارت مرور کن", "🧠", 100),
            AchievementSpec("reviewed_500", "پانصد کارت مرورشده", "پانصد کارت مرور کن", "🧠", 500))
        add(AchievementCategory.FLASHCARDS, stats.reviewDays, day,
            AchievementSpec("review_days_7", "هفت روز مرور", "در هفت روز مختلف مرور کن", "📆", 7))
        add(AchievementCategory.COMPETITION, yes(stats.isInRoom), once,
            AchievementSpec("room_join", "عضو روم", "به یک روم مطالعه بپیوند", "👥", 1))
        add(AchievementCategory.COMPETITION, yes(stats.isRoomOwner), once,
            AchievementSpec("room_owner", "صاحب روم", "یک روم مطالعه بساز", "🏠", 1))
        add(AchievementCategory.COMPETITION, stats.roomMemberCount, "عضو",
            AchievementSpec("room_members_5", "روم پنج‌نفره", "روم تو پنج عضو داشته باشد", "👨‍👩‍👧", 5))
        // Only rank 1 counts as yes; any other rank value gives 0.
        add(AchievementCategory.COMPETITION, yes(stats.roomRank == 1), once,
            AchievementSpec("room_first", "نفر اول روم", "در روم خود رتبه‌ی اول شو", "🥇", 1))
        add(AchievementCategory.COMPETITION, yes(stats.leaderboardTop10), once,
            AchievementSpec("top_10", "ده نفر برتر", "در جدول رتبه‌بندی جزو ده نفر اول شو", "🏆", 1))
        add(AchievementCategory.COMPETITION, yes(stats.leaderboardTop3), once,
            AchievementSpec("top_3", "سه نفر برتر", "در جدول رتبه‌بندی جزو سه نفر اول شو", "👑", 1))
        // A null profile gives 0, and so does a profile whose firstName or username is blank.
        add(AchievementCategory.PROFILE, yes(profile != null && profile.firstName.isNotBlank() && profile.username.isNotBlank()), once,
            AchievementSpec("profile_done", "پروفایل کامل", "نام و نام کاربری را در پروفایل وارد کن", "🪪", 1))
        // Achievements come out in the order of the add calls, and within each call in spec order.
        return list
    }
}
