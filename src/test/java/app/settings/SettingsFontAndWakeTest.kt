/*
 * Launches MainActivity on the settings route, opens the appearance section and changes font size,
 * font family, theme colour, and wake and sleep times. Each change is checked both in the stored
 * user-settings row and in what the screen renders. Closing the scenario and launching it again
 * shows that the choices are read back from storage. styleOf reads laid-out text styles through
 * the semantics layout action. colors() samples pixels of the drawn window.
 */
package app.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.theme.AppFonts
import com.solbetro.app.MainActivity
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.appStartIntent
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.withAppDatabase
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The settings screen's font size and family and theme colour (kept over a restart) and wake and sleep times (the daily reminders follow the wake time). */
@RunWith(RobolectricTestRunner::class)
class SettingsFontAndWakeTest {
    /**
     * Used at the end to read the minutes the daily reminders were scheduled at.
     */
    private val app: SolbeTroApp = ApplicationProvider.getApplicationContext()

    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * Closes whichever launch is current, so no activity outlives the test.
     */
    @After fun stop() { scenario?.close() }

    private fun startOnAppearance() {
        scenario = ActivityScenario.launch(appStartIntent("settings", args = Bundle()))
        // The section's button shows only once the settings screen has composed.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("ظاهر").fetchSemanticsNodes().isNotEmpty() }
        click("ظاهر")
    }

    /**
     * Scrolls first because the item may lie below the visible part; waitForIdle lets the write
     * and the recomposition settle.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick().also { compose.waitForIdle() }
    /**
     * Reads the settings flow's first value; it may be null before a row exists, hence the
     * callers' "?.let ... == true".
     */
    private fun settings() = withAppDatabase { it.userSettingsDao().observeSettings().first() }

    /** The style the text [text] is laid out with. */
    private fun styleOf(text: String) = mutableListOf<TextLayoutResult>().also { results ->
        compose.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
    }.first().layoutInput.style

    @Test
    fun largeFontAndSecondFamilyStayAfterARestart_andTheWakeTimeReschedulesTheReminders() {
        startOnAppearance()
        val before = styleOf("حالت تاریک")
        // Before any change, the text uses the alternate family, so a switch to the system family
        // is visible.
        assertEquals(AppFonts.alternateFontFamily, before.fontFamily)
        click("بزرگ")
        click("سیستم")
        // "بزرگ" stores a scale of 1.15 and "سیستم" stores that same name as the family; both must
        // be written before the restart below.
        compose.waitUntil(5_000) { settings()?.let { it.fontScale == 1.15f && it.fontFamily == "سیستم" } == true }

        // Closed and launched again, so the values can only come back from storage.
        scenario!!.close()
        startOnAppearance()
        compose.waitUntil(5_000) { styleOf("حالت تاریک").fontFamily == FontFamily.Default }
        // The size is the first launch's times 1.15, e.g. 16 becomes 18.4, within 0.01.
        assertEquals(before.fontSize.value * 1.15f, styleOf("حالت تاریک").fontSize.value, 0.01f)

        click("اعلان‌ها")
        compose.pickTime("بیداری", 6, 30)
        compose.pickTime("خواب", 23, 0)
        // Stored as minutes after midnight: 6 × 60 + 30 = 390 and 23 × 60 = 1380.
        compose.waitUntil(5_000) { settings()?.let { it.wakeMinutes == 6 * 60 + 30 && it.sleepMinutes == 23 * 60 } == true }
        // Streak an hour and absence two hours before the new wake time.
        compose.waitUntil(5_000) { app.reminderMinutes() == mapOf("streak" to 5 * 60 + 30, "absence" to 4 * 60 + 30) }
    }

    /** The colours at the top corners of the top bar's back button and of a card's row: the bar's and the card's. */
    private fun colors(): List<Int> {
        // Takes the top-left point of the back button and of the dark-mode row, in window
        // coordinates.
        val corners = listOf(compose.onNodeWithContentDescription("بازگشت"), compose.onNodeWithText("حالت تاریک"))
            .map { it.fetchSemanticsNode().boundsInWindow.topLeft }
        // Filled inside onActivity and read after it returns.
        var colors = emptyList<Int>()
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            // The decor view is drawn into an ARGB bitmap of its own size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // Each sample is one pixel right of and below the corner, so it falls inside the
            // element rather than on its edge.
            colors = corners.map { bitmap.getPixel(it.x.toInt() + 1, it.y.toInt() + 1) }
        }
        return colors
    }

    /**
     * Native graphics mode makes drawing the view produce real pixels to compare.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun themeColourRepaintsTheBarAndCards_isKeptAfterARestart_andTheFirstBringsBackTodaysColours() {
        startOnAppearance()
        val today = colors()
        // The button labelled "3" selects the third theme, stored zero-based as themeIndex 2.
        click("3")
        compose.waitUntil(5_000) { settings()?.themeIndex == 2 }
        // The theme follows the stored row once the settings flow has read it.
        compose.waitUntilOnMainLooper { colors()[0] != today[0] }
        val third = colors()
        // The card colour must change as well, not only the bar's.
        assertNotEquals(today[1], third[1])

        scenario!!.close()
        startOnAppearance()
        // After the restart, the third theme's colours come back from the stored index.
        compose.waitUntilOnMainLooper { colors() == third }
        click("1")
        compose.waitUntil(5_000) { settings()?.themeIndex == 0 }
        // Choosing "1" (index 0) must restore exactly the colours from the first launch.
        compose.waitUntilOnMainLooper { colors() == today }
    }
}
