package app.stats

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.session.PersianDate
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.mainActivityRule
import com.solbetro.app.sharedPdf
import com.solbetro.app.withAppDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The stats screen at its route over sessions of two subjects on three days: its report PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsReportTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        val intent = appStartIntent("stats", workManager = true)
        withAppDatabase { db ->
            suspend fun subject(name: String) = db.subjectDao().upsert(SubjectEntity(0, name, name, color = 0xFF2196F3, targetHours = 0,
                totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = 0, sortOrder = 0))
            val math = subject("Math")
            val physics = subject("Physics")
            val today = PersianDate.todayStartMillis()
            listOf(math to 0, physics to 0, math to 1, physics to 2).forEach { (subjectId, daysAgo) ->
                val start = today - daysAgo * 86_400_000L + 3_600_000L
                db.studySessionDao().insertSession(StudySessionEntity(0, "s$subjectId-$daysAgo", subjectId, start, start + 40 * 60_000L,
                    40 * 60, true, false, "", start, start, null))
            }
        }
        return intent
    }

    @Test
    fun reportPdfOfTheShownStats() {
        compose.waitUntil(15_000) { compose.onAllNodesWithText("کل مطالعه").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("خروجی PDF").performClick()
        assertEquals(2 to true, compose.sharedPdf())
    }
}
