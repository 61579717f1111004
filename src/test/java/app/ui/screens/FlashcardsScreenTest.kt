package app.ui.screens

import android.os.Bundle
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import app.data.VipStatus
import app.di.DatabaseEntryPoint
import app.ui.support.todayKey
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.data.local.entity.FlashcardEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.presentation.viewmodel.VipViewModel
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start at the VIP route `flashcards`: three cards are added for a subject and reviewed twice, hard, good and easy. */
// A phone-sized screen: on Robolectric's default small screen the review card overflows its box
// upwards and covers the middle difficulty pill.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class FlashcardsScreenTest {
    @get:Rule
    val rule = mainActivityRule(startIntent())

    /** Past onboarding, opened at the route through the navigation library's deep-link extras (as AppStartTest does). */
    // A saved review session asks WorkManager for a sync.
    private fun startIntent() = appStartIntent("flashcards", workManager = true, args = Bundle())

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** The view model's saves resume on the main looper, which is run while waiting. */
    private fun waitForDb(condition: suspend () -> Boolean) = rule.waitUntilOnMainLooper { runBlocking { condition() } }

    private val db by lazy { EntryPointAccessors.fromApplication(rule.activity.applicationContext, DatabaseEntryPoint::class.java).appDatabase() }

    /** Opens the editor through [open], picks the subject and adds a card with [front]. */
    private fun addCard(open: String, front: String) {
        val count = runBlocking { db.flashcardDao().observeFlashcardCount().first() }
        rule.onNodeWithText(open).performClick()
        rule.onNodeWithText("ریاضی").performClick()
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("جواب")
        // An empty front is refused.
        rule.onNodeWithText("افزودن کارت").assertIsNotEnabled()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(front)
        rule.onNodeWithText("افزودن کارت").assertIsEnabled().performScrollTo().performClick()
        waitForDb { db.flashcardDao().observeFlashcardCount().first() == count + 1 }
    }

    /** Reviews the due cards, in [fronts]' order, answering hard, good and easy (the difficulty pills, then "known"). */
    private fun reviewHardGoodEasy(fronts: List<String>) {
        waitForText("کارت آمادهٔ مرور")
        rule.onNodeWithText("کارت آمادهٔ مرور", substring = true).performClick()
        rule.onNodeWithText("شروع مرور").performClick()
        fronts.zip(listOf("سخت", "متوسط", "آسان")).forEach { (front, answer) ->
            waitForText("روی کارت بزن")
            waitForText(front)
            rule.onNodeWithText(front).performClick()
            waitForText(answer)
            rule.onNodeWithText(answer).performClick()
            rule.onNodeWithText("می‌دانستم").performClick()
        }
        waitForText("مرور تمام شد!")
    }

    /** The store's stand-in never sells (its purchases are refused by the server, see VipServerTest),
     *  so once the gate's own refresh is over the test gives it the premium answer a server would. */
    private fun premium() {
        val gate = ViewModelProvider(rule.activity)[VipViewModel::class.java].featureGate
        rule.waitUntil(10_000) { gate.hasSynced.value }
        gate.stateFlow.value = VipStatus(isPremium = true)
    }

    @Test
    fun threeCardsForASubjectReviewedHardGoodAndEasy() {
        runBlocking { db.subjectDao().upsert(SubjectEntity(0, UUID.randomUUID().toString(), "ریاضی", "📖", 1L, 10, 0L, 0, true, 1L, 0, 1L)) }
        premium()

        waitForText("ساخت فلش‌کارت")
        addCard("ساخت فلش‌کارت", "q1")
        addCard("+", "q2")
        addCard("+", "q3")
        val fronts = listOf("q1", "q2", "q3")
        fun cards() = runBlocking { db.flashcardDao().observeFlashcards().first() }.associateBy { it.front }

        // New cards answered as known are learning, due in one day; ease 2.5 goes to 2.35 (hard), 2.5 (good), 2.65 (easy).
        reviewHardGoodEasy(fronts)
        // The day's record is written after the session.
        waitForDb { db.flashcardReviewDayDao().getReviewDayByKey(todayKey()) != null }
        var byFront = cards()
        assertEquals(listOf("LEARNING", "LEARNING", "LEARNING"), fronts.map { byFront.getValue(it).status })
        assertEquals(listOf("HARD", "MEDIUM", "EASY"), fronts.map { byFront.getValue(it).difficulty })
        assertEquals(listOf(1, 1, 1), fronts.map { byFront.getValue(it).intervalDays })
        assertEquals(listOf(2.35, 2.5, 2.65), fronts.map { Math.round(byFront.getValue(it).easeFactor * 100) / 100.0 })
        runBlocking {
            assertEquals(3, db.flashcardReviewSessionDao().observeSessions().first().single().cardsReviewed)
            assertEquals(true, db.flashcardReviewDayDao().getReviewDayByKey(todayKey())!!.fullReviewDone)
        }
        rule.onNodeWithText("پایان").performClick()

        // Due again: learning cards move to review in 2 (hard), 3 (good) and 4 (easy) days.
        runBlocking { byFront.values.forEach { db.flashcardDao().updateFlashcard(it.copy(dueAt = it.dueAt - 2 * 86_400_000L)) } }
        reviewHardGoodEasy(fronts)
        waitForDb { db.flashcardReviewSessionDao().observeSessions().first().size == 2 }
        byFront = cards()
        assertEquals(listOf("REVIEW", "REVIEW", "REVIEW"), fronts.map { byFront.getValue(it).status })
        assertEquals(listOf(2, 3, 4), fronts.map { byFront.getValue(it).intervalDays })
        assertEquals(listOf(2.2, 2.5, 2.8), fronts.map { Math.round(byFront.getValue(it).easeFactor * 100) / 100.0 })
    }

    @Test
    fun subjectFilterListsOnlyItsCardsAndAnUnknownDifficultySavesAsMedium() {
        runBlocking {
            val (math, physics) = listOf("ریاضی", "فیزیک").map { db.subjectDao().upsert(SubjectEntity(0, UUID.randomUUID().toString(), it, "📖", 1L, 10, 0L, 0, true, 1L, 0, 1L)) }
            // A difficulty written by another client, which names no difficulty of this one.
            db.flashcardDao().insertFlashcard(FlashcardEntity().copy(subjectId = math, front = "qMath", back = "a", difficulty = "medium"))
            db.flashcardDao().insertFlashcard(FlashcardEntity().copy(subjectId = physics, front = "qPhysics", back = "a"))
        }
        premium()
        waitForText("qPhysics")
        rule.onNodeWithText("ریاضی").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("qPhysics")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("ویرایش").performClick()
        rule.onNodeWithText("ذخیره تغییرات").performScrollTo().performClick()
        waitForDb { db.flashcardDao().observeFlashcards().first().single { it.front == "qMath" }.difficulty == "MEDIUM" }
    }
}
