package app.stats

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.session.PersianDate
import app.ui.support.DigitFormatter
import com.solbetro.app.addSubject
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.withAppDatabase
import com.solbetro.app.data.local.entity.StudySessionEntity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A completed session of [subjectId], [minutes] long from [start]. */
internal fun session(subjectId: Long, start: Long, minutes: Int, completed: Boolean = true) =
    StudySessionEntity(0, "s$start", subjectId, start, start + minutes * 60_000L, minutes * 60, completed, false, "", start, start, null)

/** Sessions stored through the app's DAOs show up as sums on the stats screen, opened at its route. */
@RunWith(RobolectricTestRunner::class)
class StatsScreenTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        val intent = appStartIntent("stats", workManager = true)
        // Two days of Math sessions, stored before the app starts.
        withAppDatabase { db ->
            val math = db.addSubject("m", "Math", targetHours = 0, createdAt = 0)
            val today = PersianDate.todayStartMillis()
            db.studySessionDao().insertSession(session(math, today + 60_000, 30))
            db.studySessionDao().insertSession(session(math, today + 3_600_000, 45))
            db.studySessionDao().insertSession(session(math, today - 43_200_000, 60))
            // One left unfinished: it counts in no figure but the unfinished ones.
            db.studySessionDao().insertSession(session(math, today + 120_000, 10, completed = false))
        }
        return intent
    }

    private fun row(label: String, value: String, substring: Boolean = false) = compose.onNode(hasText(label, substring) and hasText(value)).assertExists()

    @Test
    fun sessionsOfTwoDays_showTheirSumsAveragesStreakAndBusiestDay() {
        compose.waitUntil(15_000) { compose.onAllNodesWithText("کل مطالعه").fetchSemanticsNodes().isNotEmpty() }
        // Total 135 minutes, today 75, over two days in a row, three sessions of Math.
        row("کل مطالعه", "۲ ساعت و ۱۵ دقیقه")
        row("امروز", "۱ ساعت و ۱۵ دقیقه")
        row("طولانی‌ترین زنجیره", "۲ روز")
        row("تعداد جلسات", "۳")
        row("📖 Math", "۲ ساعت و ۱۵ دقیقه • ۳ جلسه")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("آمار جلسات").fetchSemanticsNodes().isNotEmpty() }
        // Session stats: 135 minutes in three sessions over the two days since the first, today 75 minutes.
        row("میانگین هر جلسه", "۴۵ دقیقه")
        row("میانگین جلسه در روز", "۱.۵ جلسه")
        row("طولانی\u200cترین جلسه", "۱ ساعت")
        row("کوتاه\u200cترین جلسه", "۳۰ دقیقه")
        row("روز متوالی", "۲ روز")
        row("میانگین روزانه", "۶۸ دقیقه")
        // Productivity: three of the four sessions finished.
        row("جلسات نیمه‌کاره", "۱ جلسه")
        row("نرخ تکمیل", "۷۵٪")
        row("پرکارترین روز (" + DigitFormatter.toPersianDigits(PersianDate.today().day) + " ", "۱ ساعت و ۱۵ دقیقه", substring = true)
    }
}
