package app.screens

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.solbetro.app.MainActivity
import com.solbetro.app.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Subjects and routines from the app's start, past onboarding, opened from the drawer. */
@RunWith(RobolectricTestRunner::class)
class SubjectsRoutinesScreenTest {
    @get:Rule
    val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(startIntent())) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    private fun startIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("onboarding_prefs", 0).edit().putBoolean("done", true).commit()
        return Intent(context, MainActivity::class.java)
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun <T> db(block: suspend (AppDatabase) -> T): T {
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "solbetro.db").build()
        return try { runBlocking { block(db) } } finally { db.close() }
    }

    @Test
    fun subjects_addRefuseEmptyRenameDelete() {
        compose.onNodeWithText("subjects").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("+").performClick()
        compose.onNodeWithText("ذخیره").assertIsNotEnabled()
        compose.onNodeWithText("نام").performTextInput("   ")
        compose.onNodeWithText("ذخیره").assertIsNotEnabled()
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
        assertEquals(listOf("Algebra"), db { it.subjectDao().getAllSubjects().map { s -> s.name } })
    }

    @Test
    fun routines_fromAPresetAreCopiedIntoTheComingDays_andToggleOff() {
        compose.onNodeWithText("subjects").performSemanticsAction(SemanticsActions.OnClick)
        click("روتین‌ها")
        click("\u25a6")
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        click("افزودن (1)")
        click("افزودن")
        // The picker closes once the presets are stored.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("بستن").fetchSemanticsNodes().isEmpty() }
        val routine = db { it.routineDao().getAllRoutines().single() }
        // A fixed preset's minutes go into the next 365 days' plans; a variable one gets none.
        compose.waitUntil(10_000) { db { it.dayPlanDao().getByRoutineId(routine.id).size } == if (routine.isVariable) 0 else 365 }

        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.waitUntil(10_000) { db { it.routineDao().getRoutineById(routine.id)!!.isActive } == false }
        assertFalse(db { it.routineDao().getRoutineById(routine.id)!!.isActive })
    }
}
