package app.screens

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.billing.ActivityPresets
import app.billing.RoutineTemplate
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.withAppDatabase
import com.solbetro.app.waitUntilOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Subjects and routines from the app's start, past onboarding, opened at its route. */
@RunWith(RobolectricTestRunner::class)
class SubjectsRoutinesScreenTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    // Every write queues a sync through WorkManager.
    private fun startIntent() = appStartIntent("subjects?tab={tab}", workManager = true)

    private fun click(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun subjects_addRefuseEmptyRenameDelete() {
        compose.onNodeWithContentDescription("+").performClick()
        // A blank name is ignored: the editor stays open.
        compose.onNodeWithText("نام").performTextInput("   ")
        click("ذخیره")
        compose.onNodeWithText("نام").performTextReplacement("Math")
        click("ذخیره")
        compose.onNodeWithContentDescription("+").performClick()
        compose.onNodeWithText("نام").performTextInput("Physics")
        click("ذخیره")
        waitFor("Physics")

        click("Math")
        compose.onNodeWithText("نام").performTextReplacement("Algebra")
        click("ذخیره")
        waitFor("Algebra")
        compose.onAllNodesWithContentDescription("حذف")[1].performClick()
        click("حذف")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Physics").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("Algebra"), withAppDatabase { it.subjectDao().getSubjects().map { s -> s.name } })
    }

    @Test
    fun routines_fromAPresetAndByHandAreCopiedIntoTheComingDays_andToggleOff() {
        click("روتین‌ها")
        click("\u25a6")
        // A preset with fixed minutes.
        val presets = ActivityPresets.presets.map { it as RoutineTemplate }
        // Listed in Persian alphabetical order: pe after be, che after vav, gaf after fe.
        assertEquals(listOf("استخر", "باشگاه", "بیدار شدن", "پیاده\u200cروی", "تمیزکاری", "خانواده", "خرید", "خواب شبانه", "دوچرخه", "دوش", "شام", "صبحانه", "فیلم", "گوشی", "مدیتیشن", "مسواک", "ناهار"), presets.map { it.title })
        val fixed = presets.first { !it.isVariable }
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(presets.indexOf(fixed))
        compose.onNodeWithText("${fixed.icon} ${fixed.title}").performClick()
        click("افزودن (1)")
        click("افزودن")
        // The picker closes once the presets and their 365 days of plans are stored (slow on a busy machine).
        compose.waitUntil(30_000) { compose.onAllNodesWithText("بستن").fetchSemanticsNodes().isEmpty() }
        val routine = withAppDatabase { it.routineDao().getAllRoutines().single() }
        // Its minutes go into the plans of the next 365 days.
        val plans = withAppDatabase { it.dayPlanDao().getByRoutineId(routine.id) }
        assertEquals(fixed.title, routine.title)
        assertEquals(365, plans.size)
        assertTrue(plans.all { it.targetMinutes == fixed.defaultMinutes })

        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The toggle reads the routine, then writes from the main looper, which is run while waiting.
        compose.waitUntilOnMainLooper { withAppDatabase { it.routineDao().getRoutineById(routine.id)!!.isActive } == false }
        assertFalse(withAppDatabase { it.routineDao().getRoutineById(routine.id)!!.isActive })

        // One by hand: its fixed minutes go into the coming days' plans too.
        compose.onNodeWithContentDescription("+").performClick()
        compose.onNodeWithText("نام").performTextInput("Reading")
        compose.onNodeWithText("دقیقه").performTextInput("45")
        click("ذخیره")
        waitFor("Reading")
        compose.waitUntilOnMainLooper(30_000) {
            withAppDatabase { d -> d.routineDao().getAllRoutines().firstOrNull { it.title == "Reading" }?.let { d.dayPlanDao().getByRoutineId(it.id).size } } == 365
        }
        val reading = withAppDatabase { it.routineDao().getAllRoutines().single { r -> r.title == "Reading" } }
        assertTrue(withAppDatabase { it.dayPlanDao().getByRoutineId(reading.id) }.all { it.targetMinutes == 45 })
    }
}
