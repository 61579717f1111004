package app.achievements

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.ui.support.DigitFormatter
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.addSubject
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.FlashcardEntity
import com.solbetro.app.data.local.entity.NoteEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.waitUntilOnMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Waits, running the main looper, until [text] shows. */
internal fun ComposeTestRule.shows(text: String) = waitUntilOnMainLooper(15_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Route achievements from the app's start, offline: level, figures, statuses, the category filter and the unlock announced once. */
@RunWith(RobolectricTestRunner::class)
class AchievementsScreenTest {
    @get:Rule
    val compose = mainActivityRule(appStartIntent())

    private val app: SolbeTroApp = ApplicationProvider.getApplicationContext()
    private val db get() = app.database

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size
    private fun minutes(n: Int) = n * 60

    /** Writes through the app's own database, whose flows the view models observe. */
    private fun session(subjectId: Long?, seconds: Int) = runBlocking {
        val now = System.currentTimeMillis()
        db.studySessionDao().insertSession(StudySessionEntity(0, "s$now$seconds", subjectId, now - seconds * 1000L, now, seconds, true, false, "", now, now, null))
    }

    private fun announced(title: String) = runBlocking { db.notificationDao().observeNotifications().first().count { it.title == "🎉 دستاورد جدید: $title" } }

    @Test
    fun levelStatusesFilterAndOneAnnouncement_followWhatWasAdded() {
        compose.onNodeWithContentDescription("menu").performClick()
        compose.onNodeWithText("پیشرفت من").performClick()
        compose.onNodeWithText("دستاوردها").performScrollTo().performClick()
        // A new install: level 1 with 0 XP, and every achievement locked with its target.
        compose.shows(DigitFormatter.format("🔒 قفل — هدف: 60 دقیقه"))
        compose.onNodeWithText(DigitFormatter.format("سطح 1 • تازه‌کار")).assertExists()
        compose.onNodeWithText(DigitFormatter.format("0 / 500 XP")).assertExists()
        assertEquals(0, count("✓ باز شده"))
        compose.waitUntilOnMainLooper { app.getSharedPreferences("unlock_announced", 0).getBoolean("seeded", false) }

        // Two subjects, 30 and 20 minutes of study, a note, three flashcards and a day plan.
        runBlocking {
            val math = db.addSubject("a1", "ریاضی")
            val physics = db.addSubject("a2", "فیزیک")
            session(math, minutes(30))
            session(physics, minutes(20))
            val now = System.currentTimeMillis()
            db.noteDao().insertNote(NoteEntity(0, math, "مشتق", "قاعده‌ی زنجیره‌ای", false, now, now))
            repeat(3) { db.flashcardDao().insertFlashcard(FlashcardEntity(0, math, "q$it", "a$it", "NEW", "MEDIUM", 0, 0, 2.5, 0, now, 0, null, now, now)) }
            db.dayPlanDao().insert(DayPlanEntity(0, "p1", now, math, null, 60, null, now, null))
        }
        compose.shows(DigitFormatter.format("50 / 500 XP"))
        compose.shows(DigitFormatter.format("امتیاز: 50"))
        compose.shows(DigitFormatter.format("50 از 60 دقیقه"))
        // Current and longest streak.
        assertEquals(2, count(DigitFormatter.format("1 روز")))
        assertEquals(3, count("✓ باز شده"))

        // A category leaves only its achievements; all brings the whole list back.
        compose.onNode(hasText("یادداشت") and isSelectable()).performScrollTo().performClick()
        compose.shows("اولین یادداشت")
        assertEquals(0, count("اولین ساعت"))
        compose.onNode(hasText("همه") and isSelectable()).performScrollTo().performClick()
        compose.shows("اولین ساعت")

        // The hour's first unlock (by a new session) is announced once; a later refresh announces nothing.
        compose.waitUntilOnMainLooper(15_000) { announced("اولین فلش‌کارت") == 1 }
        session(null, minutes(15))
        compose.waitUntilOnMainLooper(15_000) { announced("اولین ساعت") == 1 }
        session(null, minutes(1))
        compose.shows(DigitFormatter.format("66 / 500 XP"))
        assertEquals(1, announced("اولین ساعت"))
        assertEquals(1, announced("اولین فلش‌کارت"))
    }
}
