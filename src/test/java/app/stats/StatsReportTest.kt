package app.stats

import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import app.ui.support.DigitFormatter
import app.session.PersianDate
import com.solbetro.app.addSubject
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.sharedPdf
import com.solbetro.app.withAppDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The stats screen at its route over sessions of two subjects on three days and flashcard reviews on two: its report PDF and its weekday, month and review cards. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsReportTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        val intent = appStartIntent("stats", workManager = true)
        withAppDatabase { db ->
            val math = db.addSubject("Math", "Math", targetHours = 0, createdAt = 0)
            val physics = db.addSubject("Physics", "Physics", targetHours = 0, createdAt = 0)
            val today = PersianDate.todayStartMillis()
            listOf(math to 0, physics to 0, math to 1, physics to 2).forEach { (subjectId, daysAgo) ->
                val start = today - daysAgo * 86_400_000L + 3_600_000L
                db.studySessionDao().insertSession(StudySessionEntity(0, "s$subjectId-$daysAgo", subjectId, start, start + 40 * 60_000L,
                    40 * 60, true, false, "", start, start, null))
            }
            // Flashcard reviews today (10 minutes, 20 cards) and yesterday (20 minutes, 10 cards).
            listOf(0 to 20, 1 to 10).forEach { (daysAgo, cards) ->
                val start = today - daysAgo * 86_400_000L + 7_200_000L
                db.flashcardReviewSessionDao().upsertSession(FlashcardReviewSessionEntity(0, "r$daysAgo", start, (30 - cards) * 60, cards, "", start, start, null))
            }
        }
        return intent
    }

    @Test
    fun reportPdfOfTheShownStats() {
        // The reviews reach the screen on the view model's second pass.
        waitFor(hasText("جلسات مرور") and hasText("۲ جلسه"))
        assertEquals(3 to true, compose.sharedPdf { compose.onNodeWithContentDescription("خروجی PDF").performClick() })
    }

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** A bar's label (exact, or its start) beside its value text. */
    private fun bar(label: String, value: String, start: Boolean = false) = hasText(label, substring = start) and hasAnySibling(hasText(value))

    @Test
    fun reviewWeekdayAndMonthCards() {
        val today = PersianDate.today()
        val day = { daysAgo: Int -> PersianDate.weekdayNames[PersianDate.fromMillis(PersianDate.todayStartMillis() - daysAgo * 86_400_000L + 3_600_000L).dayOfWeek()] }
        // The 30-day weekday pattern: study and reviews, today 90 minutes, yesterday 60, the day before 40.
        // The reviews reach the screen on the view model's second pass.
        waitFor(bar(day(0), "۱ ساعت و ۳۰ دقیقه"))
        compose.onNode(bar(day(1), "۱ ساعت")).assertExists()
        compose.onNode(bar(day(2), "۴۰ دقیقه")).assertExists()
        // This week's card: today's bar, labelled with its date.
        compose.onNode(bar(day(0) + " ", "۱ ساعت و ۳۰ دقیقه", start = true)).assertExists()
        // The review cards: two sessions of 10 and 20 minutes with 30 cards.
        compose.onNode(hasText("جلسات مرور") and hasText("۲ جلسه")).assertExists()
        compose.onNode(hasText("میانگین زمان هر جلسه") and hasText("۱۵ دقیقه")).assertExists()
        compose.onNode(hasText("کارت\u200cهای مرور شده") and hasText("۳۰")).assertExists()
        compose.onNode(hasText("پرکارترین روز مرور", substring = true) and hasText("۲۰ دقیقه")).assertExists()
        // The month's trend: all four sessions and two reviews, once the three days lie in this month.
        if (today.day >= 3) {
            compose.onNode(hasText(DigitFormatter.toPersianDigits(today.monthName() + " " + today.year)) and
                hasText("۳ ساعت و ۱۰ دقیقه (۳ روز فعال • ۶ جلسه)")).assertExists()
        }
    }
}
