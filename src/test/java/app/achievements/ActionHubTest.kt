package app.achievements

import app.billing.ActionHub
import app.billing.ExtraStats
import app.session.PersianDate
import app.study.model.AchievementStatus
import app.study.model.Profile
import app.study.model.StudySession
import org.junit.Assert.assertEquals
import org.junit.Test

class ActionHubTest {
    private val now = System.currentTimeMillis()
    private fun daysAgo(n: Int) = PersianDate.today().let { PersianDate.toMillis(it.year, it.month, it.day - n) } + 3_600_000

    @Test
    fun statusFollowsTheCounters() {
        val sessions = listOf(StudySession(1, null, now, now, 90 * 60, createdAt = now))
        val stats = ExtraStats(10, 0, 0, 0, 0, 0, 0, 0, 0, true, false, 3, 2, false, false)
        val list = ActionHub.buildAchievements(sessions, Profile(firstName = "سارا", username = "sara"), stats).associateBy { it.id }
        val status = { id: String -> list.getValue(id).status }
        // A ladder: reached targets unlock, the next is in progress with its percent, a zero counter stays locked.
        assertEquals(AchievementStatus.UNLOCKED, status("study_1h"))
        assertEquals(AchievementStatus.IN_PROGRESS to 90L, status("study_10h") to list.getValue("study_10h").currentValue)
        assertEquals(listOf(AchievementStatus.UNLOCKED, AchievementStatus.UNLOCKED, AchievementStatus.IN_PROGRESS), listOf("notes_1", "notes_10", "notes_50").map(status))
        assertEquals(20f, list.getValue("notes_50").progressPercent, 0.01f)
        assertEquals(AchievementStatus.LOCKED, status("cards_1"))
        // Yes/no targets: in a room but not its owner nor first; the completed profile.
        assertEquals(listOf(AchievementStatus.UNLOCKED, AchievementStatus.LOCKED, AchievementStatus.LOCKED, AchievementStatus.UNLOCKED),
            listOf("room_join", "room_owner", "room_first", "profile_done").map(status))
        assertEquals(AchievementStatus.LOCKED, ActionHub.buildAchievements(sessions, null, stats).single { it.id == "profile_done" }.status)
    }

    @Test
    fun currentAndLongestStreak_breakAtAGapDay() {
        // Today, yesterday, a gap two days ago, then three days in a row (twice on one of them).
        val days = listOf(0, 1, 3, 4, 5, 5).map(::daysAgo)
        assertEquals(2, ActionHub.currentStreakFromTimestamps(days, now))
        assertEquals(3, ActionHub.longestStreakFromTimestamps(days))
        // Nothing yet today: the run up to yesterday still counts; a gap yesterday ends it.
        assertEquals(1, ActionHub.currentStreakFromTimestamps(listOf(daysAgo(1), daysAgo(3)), now))
        assertEquals(0, ActionHub.currentStreakFromTimestamps(listOf(daysAgo(2), daysAgo(3)), now))
        assertEquals(0 to 0, ActionHub.currentStreakFromTimestamps(emptyList(), now) to ActionHub.longestStreakFromTimestamps(emptyList()))
    }
}
